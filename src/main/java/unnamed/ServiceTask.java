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
                PlaybackSessionManager playbackSessionManager = svc.playbackSession;
                AudioManager audioManager;
                if (playbackSessionManager != null) {
                    audioManager = playbackSessionManager.audioManager;
                } else {
                    audioManager = null;
                }
                if (audioManager != null
                        && (audioManager.isBluetoothA2dpOn()
                        || audioManager.isBluetoothScoOn())) {
                    int intValue;
                    String routeKey = svc.getAudioRouteKey();
                    SharedPreferences prefs =
                            svc.getSharedPreferences(PrefsNames.getPrefsName(svc), 0);
                    if (prefs != null) {
                        intValue = prefs.getInt(routeKey, 1879048192);
                    } else {
                        intValue = 1879048192;
                    }
                    if (intValue != 1879048192) {
                        svc.engine.applyRouteSetting(intValue);
                        return;
                    }
                    PlayerControl engine = svc.engine;
                    engine.applyRouteSetting(0);
                    return;
                }
                return;
            case 1: {
                int intValue;
                String routeKey = svc.getAudioRouteKey();
                SharedPreferences prefs =
                        svc.getSharedPreferences(PrefsNames.getPrefsName(svc), 0);
                if (prefs != null) {
                    intValue = prefs.getInt(routeKey, 1879048192);
                } else {
                    intValue = 1879048192;
                }
                if (intValue != 1879048192) {
                    svc.engine.applyRouteSetting(intValue);
                    return;
                }
                PlayerControl engine = svc.engine;
                engine.applyRouteSetting(0);
                return;
            }
            default: {
                SharedPreferences.Editor edit =
                        svc.getSharedPreferences(PrefsNames.getPrefsName(svc), 0).edit();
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
