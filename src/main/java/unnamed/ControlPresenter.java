package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler of the TV playback controls: message 100 carries a weak reference to the controls whose
 * play state is refreshed.
 */
public final class ControlPresenter extends Handler {
    public final int kind;

    public ControlPresenter(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            PlaybackControlsKeyListener controls = (PlaybackControlsKeyListener) ((WeakReference) msg.obj).get();
            if (controls != null) {
                controls.keyHandler.host.refreshPlayback();
            }
        }
    }
}
