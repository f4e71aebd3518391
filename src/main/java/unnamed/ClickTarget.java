package unnamed;

/**
 * Receives the clicks of a view.
 */
public interface ClickTarget {
    void onClicked(boolean byUser);
}
