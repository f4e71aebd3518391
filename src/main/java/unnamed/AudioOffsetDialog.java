/*
 * Builds an audio offset dialog from a seek bar, a millisecond readout, a reset button and a
 * "remember" checkbox. The host context must implement AudioOffsetListener. audioOffsetMs and
 * rememberOffset are set before the dialog is shown, and they seed the controls. The dialog itself
 * is passed to each helper listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortalix.bspandroid.free.R;

public class AudioOffsetDialog extends BaseDialogFragment {
    public int audioOffsetMs;
    public boolean rememberOffset;
    public AudioOffsetListener listener;

    @Override
    public final void onAttach(Context ctx)
    {
        super.onAttach(ctx);
        try {
            // A failed cast is reported instead of thrown, so listener stays null when the host
            // does not implement the interface.
            this.listener = (AudioOffsetListener)ctx;
        } catch (ClassCastException exc) {
            DialogUtils.reportCastFailure(ctx, " must implement SMBDialogListener");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialogBuilder adb = new AlertDialogBuilder(requireActivity());

        LayoutInflater nf = requireActivity().getLayoutInflater();
        
        View view =
            nf.inflate(R.layout.tszdialog, null);
        adb.setView(view);
        adb.setTitle(R.string.s_aud_offs);
        CheckBox cb = (CheckBox)view.findViewById(R.id.cbrmbaofs);
        cb.setChecked(rememberOffset);
        cb.setOnClickListener(new ClickDispatcher2(4, this));
        adb.setPositiveButton(android.R.string.ok, new ClickDispatcher(1, this));
        SeekBar sbar = view.findViewById(R.id.sbar);
        TextView ofstxt = (TextView)view.findViewById(R.id.aofstxt);
        // The bar has 600 steps of 10 ms, with 300 as zero, so it covers -3000 to +3000 ms.
        sbar.setMax(600);
        // Example: audioOffsetMs = -250 gives -25 + 300 = 275. Integer division truncates toward
        // zero, so 125 gives 312.
        sbar.setProgress(audioOffsetMs / 10 + 300);
        // The text shows the offset rounded toward zero to 10 ms, so 125 is shown as "120"
        // followed by the unit string.
        ofstxt.setText(audioOffsetMs / 10 * 10 + getString(R.string.s_msec));

        sbar.setOnSeekBarChangeListener(new OffsetSeekListener(this, ofstxt));
        Button abtn = (Button)view.findViewById(R.id.aofsbtn);
        abtn.setOnClickListener(new OffsetResetAction(this, ofstxt, sbar));
        return adb.create();
    }
}
