/*
 * Opens the media-folders screen in mode 2 when its preference is tapped. Unlike
 * BrowseAutoFolderListener, it adds no other extra and reads no preferences.
 */
package com.nortalix.bsplayeran;

import android.content.Intent;

import androidx.preference.Preference;

import unnamed.PreferenceClickListener;

public final class OpenFoldersListener implements PreferenceClickListener
{
    public final BSPPreferences activity;
    public final BSPPreferences.BPPrefFragment fragment;

    public OpenFoldersListener(BSPPreferences.BPPrefFragment fragment, BSPPreferences activity)
    {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        Intent target = new Intent(activity, BSPMediaFolders.class);
        target.putExtra("fbrowseR_mode", 2);
        fragment.startActivity(target);
        // Returning true marks the click as handled.
        return true;
    }
}
