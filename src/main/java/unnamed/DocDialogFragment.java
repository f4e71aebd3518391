/*
 * Builds a translucent dialog with no title bar that shows the doc layout across the whole window.
 * A tap on the layout goes to a ClickDispatcher2 with code 9 and the dialog, and back presses or
 * taps outside cancel the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.nortalix.bspandroid.free.R;

public class DocDialogFragment extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.doc_layout, null);
        dialog.getWindow().setContentView(inflate);
        inflate.setOnClickListener(new ClickDispatcher2(9, dialog));
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        attributes.width = -1;
        attributes.height = -1;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
