package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ListChoiceDialogFragment extends BaseDialogFragment {
    public DialogInterface.OnClickListener listener;
    public CharSequence[] entries;
    public String title;

    @Override
    public final void U(Bundle bundle) {
        super.U(bundle);
        this.entries = X.getCharSequenceArray("items");
        this.title = X.getString("title");
    }

    @Override
    public final Dialog z0(Bundle bundle) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(B());
        String str = this.title;
        AlertParameters params = (AlertParameters) alertDialogBuilder.params;
        params.title = str;
        CharSequence[] charSequenceArr = this.entries;
        ClickDispatcher clickDispatcher = new ClickDispatcher(2, this);
        params.items = charSequenceArr;
        params.itemListener = clickDispatcher;
        return alertDialogBuilder.create();
    }
}
