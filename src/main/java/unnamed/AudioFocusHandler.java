/*
 * Handles audio focus changes for a PlaybackSessionManager's engine. On -2 it calls
 * setMediaState(3, 0) for open, unpaused media and sets the owner's isPaused flag. On 1 it repeats
 * that call only if the media is still paused and the flag is set, then clears the flag. On -1 it
 * abandons focus and notifies listeners; other values, or a null engine, do nothing.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusHandler
        implements AudioManager.OnAudioFocusChangeListener {

    public final PlaybackSessionManager owner;

    public AudioFocusHandler(PlaybackSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        PlaybackSessionManager a =  owner;

        BPlayerEngine2 engine = a.engine;
        if (engine != null) {
            if (focusChange == -2) {
                if (engine.isMediaOpen() && !a.engine.isPaused()) {
                    a.engine.setMediaState(3,0);
                    a.isPaused = true;
                } else a.isPaused = false;
            } else if (focusChange == 1) {
                if (engine.isMediaOpen() && a.engine.isPaused() && a.isPaused) {
                    a.engine.setMediaState(3,0);
                }
                a.isPaused = false;
            } else if (focusChange == -1) {
                a.abandonAudioFocus();
                a.notifyListenersShuffle(1);
            }
        }
    }
}
