/*
 * Builds a single-choice dialog of the sort fields that fit one list type, plus an ascending
 * checkbox, both preset from the stored sort value. The chosen field lives in a one-element array
 * that each click in the list updates. The OK button's SortOrderClickListener reads that array and
 * the checkbox to save the order.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMisc;

/**
 * Picks the sort order of a list type (sdlgmt: 0 playlists, 1 video, 2 audio, 1000 and 1001
 * folders): the sort field and whether it ascends. SortOrderClickListener saves it.
 */
public class SortDialog extends BaseDialogFragment {
    public ConfigBuilder listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing sdlgmt argument falls back to 1, the video field set; getArguments() itself
        // must not be null.
        int type = getArguments().getInt("sdlgmt", 1);
        // sort fields as MediaListCursor.getSortClause and DirList number them
        final int[] fields;
        int[] labels;
        if (type >= 1000) {
            fields = new int[]{0, 2, 3};
            labels = new int[]{R.string.s_sort_title, R.string.s_sort_size, R.string.s_sort_date};
        } else if (type == 0) {
            fields = new int[]{0, 1, 2, 3, 5, 6, 7, 8, 9, 11};
            labels = new int[]{R.string.s_sort_title, R.string.s_sort_length, R.string.s_sort_size, R.string.s_sort_date_added, R.string.s_sort_rating, R.string.s_sort_progress, R.string.s_sort_resolution, R.string.s_sort_track, R.string.s_sort_last_played, R.string.s_sort_pl_order};
        } else {
            fields = new int[]{0, 1, 2, 3, 5, 6, 7, 8, 9};
            labels = new int[]{R.string.s_sort_title, R.string.s_sort_length, R.string.s_sort_size, R.string.s_sort_date_added, R.string.s_sort_rating, R.string.s_sort_progress, R.string.s_sort_resolution, R.string.s_sort_track, R.string.s_sort_last_played};
        }
        // The stored value packs the direction: below 100 is the field in ascending order, 100 or
        // more is the field plus 100 in descending order. Example: 102 gives field 2, size,
        // descending, so the checkbox starts unchecked.
        int current = BSPMisc.getStatusValue(type);
        int field = current < 100 ? current : current - 100;
        CharSequence[] names = new CharSequence[labels.length];
        int checked = 0;
        // A stored field missing from this type's list leaves checked at 0, so the first entry,
        // title, is shown as selected.
        for (int i = 0; i < labels.length; i++) {
            names[i] = getString(labels[i]);
            if (fields[i] == field) {
                checked = i;
            }
        }
        // Kept in an array so the click lambda can change it; it starts at the checked field, so
        // pressing OK without a click keeps the choice shown.
        final int[] sortOrder = {fields[checked]};
        CheckBox ascending = new CheckBox(getActivity());
        ascending.setText(R.string.s_sort_ascending);
        ascending.setChecked(current < 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.s_sort_by);
        builder.setSingleChoiceItems(names, checked, (dialog, which) -> sortOrder[0] = fields[which]);
        builder.setView(ascending);
        builder.setPositiveButton(R.string.s_ok, new SortOrderClickListener(sortOrder, ascending, getActivity(), type, listener));
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
