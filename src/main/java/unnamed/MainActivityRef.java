package unnamed;

/**
 * The main activity, as the dialogs that change its view mode know it.
 */
public interface MainActivityRef {
}
