package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.nortalix.bsplayeran.BPService;
import com.nortalix.bsplayeran.BSPMain_new;

/**
 * The app's broadcast receivers, picked by kind: 1 headset and HDMI for the playback session,
 * 2 closes the playback screen, 3 the notification's playback buttons, 4 network changes for the
 * library list, 5 storage mounted or removed for the main screen.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public NetworkChangeReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 1: {
                // Bluetooth and HDMI changes reach the playback session's listeners: 0 Bluetooth
                // device connected, 1 disconnected, 2 HDMI plugged, 3 unplugged.
                String action = intent.getAction();
                int event;
                if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
                    event = 0;
                } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                    event = 1;
                } else {
                    event = intent.getBooleanExtra("state", false) ? 2 : 3;
                }
                ((PlaybackSessionManager) this.target).notifyListenersRepeat(event);
                return;
            }
            case 2:
                ((Activity) this.target).finish();
                return;
            case 3: {
                // the buttons reach the media session as media keys
                String action = intent.getAction();
                int keyCode;
                if ("com.nortalix.action.bgctrlplay".equals(action)) {
                    keyCode = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
                } else if ("com.nortalix.action.bgctrlnext".equals(action)) {
                    keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
                } else if ("com.nortalix.action.bgctrlprev".equals(action)) {
                    keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
                } else {
                    keyCode = KeyEvent.KEYCODE_MEDIA_STOP;
                }
                Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON);
                key.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                ((BPService) this.target).onStartCommand(key, 0, 0);
                return;
            }
            case 4: {
                PlaylistFragment fragment = (PlaylistFragment) this.target;
                fragment.lanAvailable = fragment.hasNetwork();
                return;
            }
            case 5: {
                BSPMain_new main = (BSPMain_new) this.target;
                ApiLevelUtil.refresh();
                main.notifyScanListeners(1, 0);
                return;
            }
            default:
                return;
        }
    }
}
