/*
 * Registers a "storePicture" request with the controller and keeps the controller's activity for
 * later use.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;

public final class StorePictureRequest extends SwipeRefreshHolder {
    public final Activity activity;

    public StorePictureRequest(TimedReceiver controller, Map parameters) {
        super(controller, "storePicture", 24, false);
        this.activity = controller.getActivity();
    }
}
