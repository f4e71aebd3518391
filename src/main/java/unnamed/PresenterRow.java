package unnamed;

/**
 * A row of the TV screens: the layout of its items and the data they show.
 */
public class PresenterRow {
    public final int layoutResId;
    public final Object itemData;

    public PresenterRow(int layoutResId, Object itemData) {
        this.layoutResId = layoutResId;
        this.itemData = itemData;
    }
}
