package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The audio offset dialog's reset button: back to no offset (slider in the middle).
 */
public final class OffsetResetAction implements View.OnClickListener {
    public final AudioOffsetDialog dialog;
    public final TextView offsetText;
    public final SeekBar seekBar;

    public OffsetResetAction(AudioOffsetDialog dialog, TextView offsetText, SeekBar seekBar) {
        this.dialog = dialog;
        this.offsetText = offsetText;
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View v) {
        seekBar.setProgress(300);
    }
}
