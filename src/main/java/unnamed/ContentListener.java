package unnamed;

/**
 * A fragment that the main activity tells about library scans, list events and key presses.
 */
public interface ContentListener {
    void onItemUpdated(long itemId);

    void onEvent(int event, int arg);

    // true when the key was used
    boolean onKeyPressed(int keyCode);
}
