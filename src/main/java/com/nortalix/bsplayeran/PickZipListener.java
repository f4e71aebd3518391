/*
 * When its preference is tapped, opens the system document picker for a single openable zip file
 * with request code 4. The chosen document comes back to the fragment's onActivityResult under
 * that code. If no app can handle the request, a toast is shown instead.
 */
package com.nortalix.bsplayeran;

import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import unnamed.PreferenceClickListener;

public final class PickZipListener implements PreferenceClickListener
{
    public final BSPPreferences.BPPrefFragment fragment;

    public PickZipListener(BSPPreferences.BPPrefFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the choice to documents that can be opened as a stream.
        target.addCategory(Intent.CATEGORY_OPENABLE);
        target.setType("application/zip");
        try
        {
            fragment.startActivityForResult(target, 4);
        }
        catch (Exception ex)
        {
            Toast.makeText(fragment.getContext(),
                           "Failed to launch system folder picker", Toast.LENGTH_LONG).show();
        }

        return true;
    }
}
