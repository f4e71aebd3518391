/*
 * Handles a tap on the default-codec checkbox. If the default codec was not set when the listener
 * was built and the box is now checked, it stores "pdefcodec" as true and shows a message that
 * can't be cancelled, whose OK button runs ExitConfirmListener. Every other combination changes
 * nothing here.
 */
package com.nortalix.bsplayeran;

import android.content.SharedPreferences;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.AlertDialogBuilder;
import unnamed.PreferenceClickListener;

public final class DefaultCodecListener implements PreferenceClickListener
{
    /**
     * Captured when the listener is built, so later changes to the setting are not seen by this
     * listener.
     */
    public final boolean defaultCodecSet;
    public final SharedPreferences prefs;
    public final BSPPreferences activity;

    public DefaultCodecListener(boolean defaultCodecSet, SharedPreferences prefs, BSPPreferences activity)
    {
        this.defaultCodecSet = defaultCodecSet;
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        CheckBoxPreference preference = (CheckBoxPreference)ns;
        boolean checked = preference.isChecked();
        // The checkbox has already toggled when the click listener runs, so checked is the new
        // state.
        if(!defaultCodecSet && checked)
        {
            SharedPreferences.Editor ns2 = prefs.edit();
            ns2.putBoolean("pdefcodec", true);
            ns2.apply();

            BSPPreferences activity = this.activity;
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage(R.string.s_def_codec_set);
            // Not cancelable, so the message can only be left through the OK button and its
            // listener.
            builder.setCancelable(false);

            builder.setPositiveButton(R.string.s_ok, new ExitConfirmListener(activity));
            builder.create().show();
        }
        return true;
    }
}
