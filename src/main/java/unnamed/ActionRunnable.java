package unnamed;

import android.app.Activity;

/**
 * An action an ad asks for, run in the activity that shows the ad once the user agrees.
 */
public abstract class ActionRunnable implements Runnable {
    public Activity activity;

    public void perform() {
        run();
    }
}
