/*
 * Runnable that holds an AdLoadSession and a kind; its run() body is empty, so running it changes
 * no state.
 */
package unnamed;

public class SessionRunnable implements Runnable {
    public final AdLoadSession session;
    public final int kind;

    public SessionRunnable(AdLoadSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
