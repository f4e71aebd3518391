package unnamed;

/**
 * A fragment whose list the main screen's play button plays.
 */
public interface MenuCallbacks {
    void playAll();
}
