/*
 * Converts slider progress into the dialog's audioOffsetMs and shows it with the localized
 * millisecond suffix. The touch start and stop callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.nortalix.bspandroid.free.R;

/**
 * Audio offset slider: progress 0 to 600 is -3000 to +3000 ms in 10 ms steps, kept in the dialog and shown.
 */
public final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioOffsetDialog dialog;
    public final TextView offsetText;

    public OffsetSeekListener(AudioOffsetDialog dialog, TextView offsetText) {
        this.dialog = dialog;
        this.offsetText = offsetText;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 300 is zero offset, so 305 gives 50 ms and 298 gives -20 ms.
        dialog.audioOffsetMs = (progress - 300) * 10;
        offsetText.setText(dialog.audioOffsetMs + dialog.getString(R.string.s_msec));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
