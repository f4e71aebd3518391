/*
 * A Runnable with modes chosen by kind. Kinds 0 and 1 each send one window focus or visibility
 * event to the owner, with the stopped field, as a string, as the value. Kind 2, and any other
 * kind, updates the owner and reposts itself every 250 ms on the shared handler until cancel sets
 * stopped.
 */
package unnamed;

import android.os.Handler;

public final class WindowEventTask implements Runnable {
    public final WindowOwner owner;
    public boolean stopped;
    public final int kind;

    /**
     * cancel also runs one last owner update, because the pending run will exit without updating.
     */
    public void cancel() {
        this.stopped = true;
        this.owner.update();
    }

    @Override
    public final void run() {
        switch (kind) {
            default: 
            case 2:
                if (!this.stopped) {

                    this.owner.update();

                    android.os.Handler handler = ShareUtils.handler;
                    android.os.Handler mainHandler = handler;
                    // Removing before posting keeps at most one pending copy of this task in the
                    // queue, even when run is also invoked from elsewhere.
                    mainHandler.removeCallbacks(this);
                    mainHandler.postDelayed(this, 250L);
                }
                break;
            case 1: {
                String stopped = String.valueOf(this.stopped);
                this.owner.dispatchWindowEvent("windowVisibilityChanged", "isVisible", stopped);
                return;
            }
            case 0: {
                String stopped = String.valueOf(this.stopped);
                this.owner.dispatchWindowEvent("windowFocusChanged", "hasWindowFocus", stopped);
                break;
            }
        }
    }

    public WindowEventTask(WindowOwner window) {
       this.kind = 2;
       this.stopped = false;
       this.owner = window;
    }

    /**
     * In this form, stopped holds the focus or visibility flag to report rather than a stop
     * request.
     */
    public WindowEventTask(WindowOwner window, boolean hasFocus, int type) {
        this.kind = type;
        this.owner = window;
        this.stopped = hasFocus;
    }


}
