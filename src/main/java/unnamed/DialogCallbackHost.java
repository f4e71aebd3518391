package unnamed;

/**
 * The activity that the app's dialogs report back to.
 */
public interface DialogCallbackHost {
}
