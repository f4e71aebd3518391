/*
 * Runs one of three service jobs, chosen by the type given at construction. Types 0 and 1 apply an
 * audio offset stored in the default shared preferences under the key from buildPrefKey, and type
 * 0 does so only while Bluetooth A2DP or SCO audio is on. Any other type removes the savslptimer
 * preference and sends message 30000 to the service handler.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Message;

import com.nortalix.bsplayeran.BPService;

public final class ServiceTask
        implements Runnable {

    public final int type;

    public final BPService service;

    public ServiceTask(BPService service, int i) {
        this.type = i;
        this.service = service;
    }

    @Override
    public final void run() {
        int i = this.type;
        BPService svc = this.service;
        switch (i) {
            case 0:
                PlaybackSessionManager playbackSessionManager = svc.manager;
                AudioManager audioManager;
                // With no session manager there is no AudioManager, and the task ends without
                // touching the offset.
                if (playbackSessionManager != null) {
                    audioManager = playbackSessionManager.audioManager;
                } else {
                    audioManager = null;
                }
                if (audioManager != null
                        && (audioManager.isBluetoothA2dpOn()
                        || audioManager.isBluetoothScoOn())) {
                    int intValue;
                    String routeKey = svc.buildPrefKey();
                    SharedPreferences prefs =
                            svc.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(svc), 0);
                    if (prefs != null) {
                        // 1879048192 is the getInt default, so a missing key and a stored value
                        // equal to it both lead to offset 0. A stored 150, for example, is applied
                        // as 150.
                        intValue = prefs.getInt(routeKey, 1879048192);
                    } else {
                        intValue = 1879048192;
                    }
                    if (intValue != 1879048192) {
                        svc.engine.setAudioOffset(intValue);
                        return;
                    }
                    BPlayerEngine2 engine = svc.engine;
                    engine.setAudioOffset(0);
                    return;
                }
                return;
            case 1: {
                int intValue;
                String routeKey = svc.buildPrefKey();
                SharedPreferences prefs =
                        svc.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(svc), 0);
                // This is the same lookup as type 0 without the Bluetooth check, so it always sets
                // some offset, either the stored one or 0.
                if (prefs != null) {
                    intValue = prefs.getInt(routeKey, 1879048192);
                } else {
                    intValue = 1879048192;
                }
                if (intValue != 1879048192) {
                    svc.engine.setAudioOffset(intValue);
                    return;
                }
                BPlayerEngine2 engine = svc.engine;
                engine.setAudioOffset(0);
                return;
            }
            default: {
                SharedPreferences.Editor edit =
                        svc.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(svc), 0).edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the handler message below already sees the key removed.
                if (edit != null) {
                    edit.remove("savslptimer");
                    edit.apply();
                }
                Message obtainMessage = svc.handler.obtainMessage(30000);
                svc.handler.sendMessage(obtainMessage);
                return;
            }
        }
    }

}
