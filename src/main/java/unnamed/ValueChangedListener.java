package unnamed;

/**
 * Receives the values that a settings dialog hands back (the subtitle dialog: colour, size, 0).
 */
public interface ValueChangedListener {
    void valueChanged(Object value1, Object value2, int kind);
}
