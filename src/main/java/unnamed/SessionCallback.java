package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import com.nortalix.bsplayeran.BPlayerEngine;

/**
 * The player's media session commands (kind 0), carried out on the engine of the session manager.
 */
public class SessionCallback extends MediaSessionCompat.Callback {
    public final int kind;
    public final PlaybackSessionManager manager;
    // the session and handler the session's commands arrive on (DispatchHandler kind 9)
    public final Object lock = new Object();
    public java.lang.ref.WeakReference sessionImpl = new java.lang.ref.WeakReference(null);
    public DispatchHandler callbackHandler;
    public boolean playPausePending;

    public SessionCallback(int kind, PlaybackSessionManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    // A play/pause key held back to wait for a double tap is carried out now.
    public final void handlePendingEvent(SessionImpl session, DispatchHandler handler) {
        if (this.playPausePending) {
            this.playPausePending = false;
            handler.removeMessages(1);
            if (manager.engine != null && manager.engine.isPaused())
                onPlay();
            else
                onPause();
        }
    }

    // state 2 toggles play and pause
    @Override
    public void onPlay() {
        BPlayerEngine2 engine = manager.engine;
        if (engine != null && engine.isPaused())
            engine.setMediaState(2, 0);
    }

    @Override
    public void onPause() {
        BPlayerEngine2 engine = manager.engine;
        if (engine != null && engine.isMediaOpen() && !engine.isPaused())
            engine.setMediaState(2, 0);
    }

    @Override
    public void onStop() {
        onPause();
    }

    @Override
    public void onSkipToNext() {
        if (manager.engine != null)
            ((BPlayerEngine) manager.engine).setMediaState(5, 0);
    }

    @Override
    public void onSkipToPrevious() {
        if (manager.engine != null)
            ((BPlayerEngine) manager.engine).setMediaState(6, 0);
    }

    @Override
    public void onSeekTo(long pos) {
        if (manager.engine != null)
            manager.engine.setMediaPosition((int) pos);
    }
}
