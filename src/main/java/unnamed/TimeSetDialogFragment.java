/*
 * Dialog fragment that shows a time picker preset to hour and minute, in 24-hour form when the
 * device setting asks for it, with a message line. The host context must implement both the
 * time-set and cancel listener interfaces. The fragment registers itself as the picker's listener
 * and passes each picked time and each cancel straight on to the host.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.nortalix.bspandroid.free.R;

public class TimeSetDialogFragment extends BaseDialogFragment implements TimePickerDialog.OnTimeSetListener {
    public int hour;
    public int minute;
    public TimePickerDialog.OnTimeSetListener timeSetListener;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If a cast fails, the failure is reported and the remaining field stays null. The
            // forwarding methods below dereference these fields without checks.
            this.timeSetListener = (TimePickerDialog.OnTimeSetListener) context;
            this.cancelListener = (DialogInterface.OnCancelListener) context;
        } catch (ClassCastException e) {
            DialogUtils.reportCastFailure(context, " must implement SMBDialogListener");
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.cancelListener.onCancel(dialog);
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.timeSetListener.onTimeSet(view, hourOfDay, minute);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // hour and minute are read only here, so they must be set before the dialog is created.
        AlertDialog timePickerDialog = new TimePickerDialog(requireContext(), this, this.hour, this.minute, DateFormat.is24HourFormat(requireContext()));
        timePickerDialog.setMessage(getString(R.string.s_sleept));
        return timePickerDialog;
    }
}
