/*
 * Leanback action that toggles between play and pause, with one icon and one label for each state.
 * The constructor sets two-element drawable and label arrays, and the action's current index picks
 * which pair is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import androidx.leanback.widget.PlaybackControlsRow;

import com.nortalix.bspandroid.free.R;

/**
 * A play/pause action with icons and labels for both states.
 */
public final class PlayPauseControls extends PlaybackControlsRow.MultiAction {

    public PlayPauseControls(final Context context) {
        // The play/pause control id lets the playback row recognise this action.
        super(R.id.lb_control_play_pause);
        // Index 0 holds the play icon and index 1 the pause icon. This order has to match the
        // labels below.
        setDrawables(new Drawable[] {
                PlaybackControls.getActionIcon(
                        context, 5),
                PlaybackControls.getActionIcon(
                        context, 3)});

        // Labels follow the same index order as the drawables: play first, then pause.
        setLabels(new String[] {
            context
                    .getString(R.string
                            .lb_playback_controls_play),
            context
                    .getString(R.string
                            .lb_playback_controls_pause)
        });
        // Media keys that trigger this action
        addKeyCode(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        addKeyCode(KeyEvent.KEYCODE_MEDIA_PLAY);
        addKeyCode(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }
}
