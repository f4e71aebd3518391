package unnamed;

/**
 * Keeps the bottom, left and right insets of a view that update lays out again.
 */
public abstract class UiVisibilityHelper {
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    public abstract void update();
}
