/*
 * When its preference is tapped, shows a dialog with a single-line text field for a codec URL. OK
 * passes the field, this listener and the activity to DownloadClickListener, which starts the
 * download. Cancel uses NoOpClickListener, so it only closes the dialog.
 */
package com.nortalix.bsplayeran;

import android.widget.EditText;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.AlertDialogBuilder;
import unnamed.PreferenceClickListener;

public final class CustomCodecUrlListener implements PreferenceClickListener
{
    public final BSPPreferences activity;
    public final BSPPreferences.BPPrefFragment fragment;

    public CustomCodecUrlListener(BSPPreferences.BPPrefFragment fragment, BSPPreferences activity)
    {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        // The local copy is typed as a plain fragment so the dialog and text field are built on
        // the fragment's host activity.
        androidx.fragment.app.Fragment fragment = this.fragment;
        AlertDialogBuilder alertBuilder = new AlertDialogBuilder(fragment.getActivity());
        alertBuilder.setTitle(R.string.s_custom_codec_url);
        alertBuilder.setMessage(R.string.s_custom_codec_urlw);

        EditText ns2 = new EditText(fragment.getActivity());
        ns2.setSingleLine(true);
        alertBuilder.setView(ns2);
        // The listener keeps the EditText itself and reads its text only when OK is pressed, so it
        // gets what the user typed.
        alertBuilder.setPositiveButton(android.R.string.ok, new DownloadClickListener(this, ns2, activity));
        alertBuilder.setNegativeButton(R.string.s_cancel, new NoOpClickListener());
        alertBuilder.create().show();

        return true;
    }
}
