/*
 * When its preference is tapped, sets the "position" column to 0 for every row of the "items"
 * table in one transaction, then shows a confirmation toast.
 */
package com.nortalix.bsplayeran;

import android.content.ContentValues;
import android.widget.Toast;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.PreferenceClickListener;

public final class ResetPositionListener implements PreferenceClickListener
{
    public final BSPPreferences activity;

    public ResetPositionListener(BSPPreferences activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        BPMediaLib lib = new BPMediaLib(activity);
        lib.open();
        lib.beginDbTransaction();
        ContentValues values = new ContentValues();
        values.put("position", 0);
        // A null where clause and null arguments make the update apply to all rows.
        lib.database.update("items", values, null, null);
        lib.commitTransaction();
        // The database is released only after the commit, so the transaction is finished before
        // the handle is let go.
        lib.releaseDatabase();

        Toast.makeText(
                activity, R.string.s_rem_last_pos_reset_msg, Toast.LENGTH_SHORT
        ).show();
        return true;
    }
}
