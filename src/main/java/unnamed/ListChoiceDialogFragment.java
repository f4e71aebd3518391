/*
 * Dialog fragment that shows a titled list of choices. onCreate reads the "items" and "title"
 * arguments into fields, and onCreateDialog later builds the alert from those fields, so the
 * arguments must be set before the fragment is created.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ListChoiceDialogFragment extends BaseDialogFragment {
    public DialogInterface.OnClickListener listener;
    public CharSequence[] entries;
    public String title;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.entries = getArguments().getCharSequenceArray("items");
        this.title = getArguments().getString("title");
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
        String str = this.title;
        alertDialogBuilder.setTitle(str);
        CharSequence[] charSequenceArr = this.entries;
        // Item clicks are routed through a ClickDispatcher of kind 2 that is bound to this
        // fragment.
        ClickDispatcher clickDispatcher = new ClickDispatcher(2, this);
        alertDialogBuilder.setItems(charSequenceArr, clickDispatcher);
        return alertDialogBuilder.create();
    }
}
