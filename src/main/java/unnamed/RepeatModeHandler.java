/*
 * Playback listener that answers play-state queries from BPlayerEngine2, forwards skip commands to
 * the UI, and applies a repeat mode. setRepeatMode shows a toast, then maps the chosen mode to the
 * engine's value. It sets that value on the player and stores it in BSPMisc.prepMode and in the
 * "prepmode" preference.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BSPMisc;

public final class RepeatModeHandler implements PlaybackEventListener {
    public MetadataBuilder host;
    public BPlayerEngine2 player;
    public IVideoFragEvents ui;

    public boolean isPlaying() {
        // Playing means media is open and not paused; isPlayable instead requires media that is
        // open and active.
        return this.player.isMediaOpen() && !this.player.isPaused();
    }

    public boolean isPlayable(){
        return this.player.isMediaOpen() && this.player.isMediaActive();
    }

    @Override
    public void onStreamInfoChanged(int a, int b) {
    }

    @Override
    public void onPositionUpdate(int a, int b, long c) {
    }

    // Seeks back (command 4) or forward (3).
    public void skip(boolean back) {
        ((BPPlaybackUI) this.ui).handleCommand(back ? 4 : 3, false);
    }

    public void setRepeatMode(int mode) {
        if (mode == 0) {
            Toast.makeText(BPApplication.appContext, R.string.s_repeatnone, Toast.LENGTH_SHORT).show();
            mode = 0;
        } else if (mode == 1) {
            Toast.makeText(BPApplication.appContext, R.string.s_repall, Toast.LENGTH_SHORT).show();
            // Inputs 1 and 2 are swapped for the engine, so 1 becomes 2 and 2 becomes 1, while the
            // toast follows the input.
            mode = 2;
        } else if (mode == 2) {
            Toast.makeText(BPApplication.appContext, R.string.s_repone, Toast.LENGTH_SHORT).show();
            mode = 1;
        } else {
            // Any other value falls back to 0 and shows no toast.
            mode = 0;
        }
        this.player.setRepeatMode(mode);
        // The mapped engine value is stored, not the argument, so mode 1 is saved as 2.
        BSPMisc.prepMode = mode;
        Context context = BPApplication.appContext;
        BSPMisc.saveIntPreference(BSPMisc.prepMode, context, "prepmode");
    }
}
