package unnamed;

/**
 * A part of a list selection that goes back to its idle state when the selection is reset.
 */
public interface Resettable {
    void reset();
}
