/*
 * Time picker dialog that reports every wheel change back to the fragment that owns it, while the
 * fragment also serves as the set listener given to the platform dialog.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimePickerDialogImpl extends TimePickerDialog {
    public final TimeSetDialogFragment owner;

    public TimePickerDialogImpl(final TimeSetDialogFragment owner, final FragmentActivity activityContext, final TimeSetDialogFragment timeSetDialogFragment, final int hourOfDay, final int minute, final boolean is24HourView) {
        super(activityContext, timeSetDialogFragment, hourOfDay, minute, is24HourView);
        this.owner = owner;
    }

    /**
     * Copies the live hour and minute into the owner on each change, so the owner's fields track
     * the picker before the time is confirmed.
     */
    @Override
    public final void onTimeChanged(final TimePicker timePicker, final int hour, final int minute) {
        final TimeSetDialogFragment owner = this.owner;
        owner.hour = hour;
        owner.minute = minute;
    }
}
