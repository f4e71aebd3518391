package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BSPMisc;

public final class RepeatModeHandler implements PlaybackEventListener {
    public PlaybackController controller;
    public BPlayerEngine2 engine_;
    public PlaybackUiHost ctrlInterface;

    public boolean isPlayable(){
        return this.engine_.isPrepared() && !this.engine_.isCompleted();
    }

    @Override
    public void onStreamInfoChanged(int a, int b) {
    }

    @Override
    public void onPositionUpdate(int a, int b, long c) {
    }

    public void setPlaying(boolean playing) {
        ((BPPlaybackUI) this.ctrlInterface).handleCommand(playing ? 4 : 3, false);
    }

    /**
     * Modes 1 and 2 are swapped before reaching the engine and prefs: 1 is stored as 2, and 2 as
     * 1. Unknown modes become 0 without a toast.
     */
    public void setRepeatMode(int mode) {
        if (mode == 0) {
            Toast.makeText(BPApplication.h, R.string.s_repeatnone, Toast.LENGTH_SHORT).show();
            mode = 0;
        } else if (mode == 1) {
            Toast.makeText(BPApplication.h, R.string.s_repall, Toast.LENGTH_SHORT).show();
            mode = 2;
        } else if (mode == 2) {
            Toast.makeText(BPApplication.h, R.string.s_repone, Toast.LENGTH_SHORT).show();
            mode = 1;
        } else {
            mode = 0;
        }
        this.engine_.setRepeatMode(mode);
        BSPMisc.prepMode = mode;
        Context context = BPApplication.h;
        // The swapped value is what gets saved under "prepmode".
        BSPMisc.saveIntPreference(BSPMisc.prepMode, context, "prepmode");
    }
}
