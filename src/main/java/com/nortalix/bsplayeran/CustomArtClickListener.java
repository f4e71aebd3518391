/*
 * Handles a click on the custom aspect ratio preference by starting BSPMediaFolders with a mode
 * number and a title from the fragment's strings.
 */
package com.nortalix.bsplayeran;

import android.content.Intent;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

/**
 * Opens the list of custom aspect ratios (BSPMediaFolders mode 6).
 */
public final class CustomArtClickListener implements Preference.OnPreferenceClickListener
{
    public final BSPPreferences activity;
    public final BSPPreferences.BPPrefFragment fragment;

    public CustomArtClickListener(BSPPreferences.BPPrefFragment fragment, BSPPreferences activity)
    {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        // The intent uses the activity as its context but is started through the fragment;
        // returning true reports the click as handled, so the preference runs no default action.
        Intent target = new Intent(activity, BSPMediaFolders.class);
        target.putExtra("fbrowseR_mode", 6);
        target.putExtra("fbrowseR_title", fragment.getString(R.string.s_custom_ar));
        fragment.startActivity(target);
        return true;
    }
}
