/*
 * Handles the folder switch. Turning it off removes the stored "pssdir1" entry. Turning it on
 * opens the system folder-tree picker with request code 3, so the choice comes back to the
 * fragment's onActivityResult under that code. If the picker can't be started, a toast says so.
 */
package com.nortalix.bsplayeran;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import unnamed.PreferenceClickListener;

public final class FolderPickerListener implements PreferenceClickListener
{
    public final BSPPreferences.BPPrefFragment fragment;

    public FolderPickerListener(BSPPreferences.BPPrefFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        // The switch has already toggled when the click listener runs, so checked is the new
        // state.
        boolean checked = ((SwitchPreference)ns).isChecked();
        if(!checked)
        {
            SharedPreferences.Editor ns3 = fragment.getPreferenceScreen().getSharedPreferences().edit();
            ns3.remove("pssdir1");
            ns3.apply();
        }
        else
        {
            Intent target = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            target.putExtra("android.content.extra.SHOW_ADVANCED", true);
            target.putExtra("android.content.extra.FANCY", true);
            // startActivityForResult throws when no app can handle the action; catching it turns
            // that case into a toast instead of a crash.
            try
            {
                fragment.startActivityForResult(target, 3);
            }
            catch (Exception ex)
            {
                Toast.makeText(fragment.getContext(),
                               "Failed to launch system folder picker", Toast.LENGTH_LONG).show();
            }
        }

        return true;
    }
}
