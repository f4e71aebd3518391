package unnamed;

/**
 * A fragment that shows a file list and hears the clicks on its rows.
 */
public interface ActivityCallbacks {
    void onItemClick(int position, long arg1, long arg2);
}
