/*
 * Opens the media-folders screen in mode 1 when its preference is tapped, adding the extra
 * "fbrowseR_pr1" with value 7 only when the "pgautomfolder" preference is on. The activity
 * supplies the intent's context, and the fragment supplies the stored preferences and starts the
 * screen.
 */
package com.nortalix.bsplayeran;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import unnamed.PreferenceClickListener;

public final class BrowseAutoFolderListener implements PreferenceClickListener
{
    public final BSPPreferences activity;
    public final BSPPreferences.BPPrefFragment fragment;

    public BrowseAutoFolderListener(BSPPreferences.BPPrefFragment fragment, BSPPreferences activity)
    {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        Intent target = new Intent(activity, BSPMediaFolders.class);
        target.putExtra("fbrowseR_mode", 1);
        SharedPreferences prefs = fragment.getPreferenceScreen().getSharedPreferences();
        if(prefs != null)
        {
            // The default of true means a missing key counts as on, so the extra is also added
            // before the preference has ever been saved.
            if(prefs.getBoolean("pgautomfolder", true))
            {
                target.putExtra("fbrowseR_pr1", 7);
            }
        }
        fragment.startActivity(target);
        // Returning true tells the preference framework that the click was handled.
        return true;
    }
}
