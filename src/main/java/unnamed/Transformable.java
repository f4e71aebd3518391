package unnamed;

/**
 * A value a Transformer takes and gives.
 */
public interface Transformable {
}
