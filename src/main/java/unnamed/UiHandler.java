/*
 * Binding to the main looper means every message reaches the player screen on the UI thread,
 * whichever thread sent it. Codes other than the three handled ones are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nortalix.bsplayeran.BPPlaybackUI;

/**
 * The player screen's handler: 1000 position update, 1001 engine event, 5002 redraw after a
 * rotation.
 */
public final class UiHandler extends Handler {
    public final BPPlaybackUI ui;

    public UiHandler(BPPlaybackUI ui) {
        super(Looper.getMainLooper());
        this.ui = ui;
    }

    @Override
    public final void handleMessage(Message msg) {
        BPPlaybackUI ui = this.ui;
        switch (msg.what) {
            case 1000:
                ui.setPlaybackPosition(msg.arg1);
                break;
            case 1001:
                // obj must be a Long or null; any other type makes this cast throw a
                // ClassCastException.
                ui.handleEngineEvent(msg.arg1, msg.arg2, (Long) msg.obj);
                break;
            case 5002:
                // The redraw is skipped when the screen has no engine.
                if (ui.engine != null)
                    ui.engine.redraw();
                break;
        }
    }
}
