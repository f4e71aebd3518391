package unnamed;

// Loads a model of one type as data of another.
public interface Factory2 {
}
