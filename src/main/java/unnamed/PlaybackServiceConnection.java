/*
 * While the player screen is bound to the service, the service instance is mirrored into the UI's
 * playbackService field.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nortalix.bsplayeran.BPPlaybackUI;

/**
 * The player screen's binding to BPService: playbackService is set while bound.
 */
public final class PlaybackServiceConnection implements ServiceConnection {
    public final int kind;
    public final BPPlaybackUI ui;

    public PlaybackServiceConnection(int kind, BPPlaybackUI ui) {
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder is cast to ServiceBinder, so any other binder type throws ClassCastException
        // here.
        ui.playbackService = ((ServiceBinder) binder).service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Disconnect comes when the connection is lost, and null tells readers of playbackService
        // that no service is available.
        ui.playbackService = null;
    }
}
