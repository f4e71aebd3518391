/*
 * When its preference is tapped, checks whether the package named in the call is installed. If it
 * is, shows an ImportSettingsDialog with this activity attached; if not, shows the s_apk_not_found
 * toast.
 */
package com.nortalix.bsplayeran;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.ImportSettingsDialog;
import unnamed.PreferenceClickListener;

public final class ImportBspDialogListener implements PreferenceClickListener
{
    public final BSPPreferences activity;
    public final BSPPreferences.BPPrefFragment fragment;

    public ImportBspDialogListener(BSPPreferences.BPPrefFragment fragment, BSPPreferences activity)
    {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        BSPPreferences activity = this.activity;
        PackageManager manager = activity.getPackageManager();

        boolean foundPackage = true;
        try
        {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only case that clears the flag.
            manager.getPackageInfo( "com.nortalix.bspandroid.free", PackageManager.GET_ACTIVITIES );
        }
        catch(PackageManager.NameNotFoundException foo)
        {
            foundPackage = false;
        }

        if ( foundPackage )
        {
            ImportSettingsDialog prefs = new ImportSettingsDialog();
            // The activity is assigned before the dialog is shown, so the dialog already has it
            // when it is created.
            prefs.activity = activity;
            prefs.show(fragment.getActivity().getSupportFragmentManager(), "BSPImpDialog");
        }
        else
        {
            Toast.makeText(activity, R.string.s_apk_not_found, Toast.LENGTH_LONG).show();
        }

        return true;
    }
}
