package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.nortalix.bspandroid.free.R;

/**
 * What is new in this version, shown once after an install or update.
 */
public class NewsDialog extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.s_news_title);
        builder.setMessage(R.string.s_news_text);
        builder.setPositiveButton(R.string.s_ok, null);
        return builder.create();
    }
}
