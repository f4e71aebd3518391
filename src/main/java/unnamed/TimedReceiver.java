package unnamed;

import android.app.Activity;

/**
 * The ad view that ad requests act on.
 */
public interface TimedReceiver {
    Activity getActivity();
}
