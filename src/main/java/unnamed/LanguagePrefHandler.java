/*
 * Shows a single-choice list from fields the caller sets before the dialog is built; onAttach
 * stores the host activity, and the click handler gets this fragment plus the default shared
 * preferences.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A single-choice list that saves the choice under prefKey; DialogClickHandler kind 4 then
 * applies the view mode to the main screen.
 */
public class LanguagePrefHandler extends BaseDialogFragment {
    public MainActivityRef mainActivity;
    public String title;
    public CharSequence[] items;
    public int selectedIndex;
    public int currentMode;
    public String prefKey;

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The host activity must implement MainActivityRef, or this cast throws
        // ClassCastException.
        this.mainActivity = (MainActivityRef) ctx;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Records the row that is checked when the dialog opens, before any click.
        this.currentMode = this.selectedIndex;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, selectedIndex, new DialogClickHandler(this, 4,
                getActivity().getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(getActivity()), 0)));
        // Cancel has no listener of its own; it only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
