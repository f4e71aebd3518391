package unnamed;

/**
 * Runs one step of a list selection after a long press, by kind: 14 starts the gesture selection
 * of target (a GestureSelectionHelper), 15 makes target (the TouchInterceptor) swallow the
 * ACTION_UP that ends the press.
 */
public final class CallbackWrapper implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 14) {
            ((GestureSelectionHelper) target).start();
        } else if (kind == 15) {
            ((TouchInterceptor) target).intercepting = true;
        }
    }
}
