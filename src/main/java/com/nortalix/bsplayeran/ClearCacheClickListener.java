/*
 * Empties the cache directory synchronously on the click's thread, then clears hidden flags in the
 * media library database and shows a toast with how many entries it went through.
 */
package com.nortalix.bsplayeran;

import android.widget.Toast;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import java.io.File;


public final class ClearCacheClickListener implements Preference.OnPreferenceClickListener {
	public final BSPPreferences preferences;
	public final BSPPreferences.BPPrefFragment fragment;

	public ClearCacheClickListener(BSPPreferences.BPPrefFragment fragment, BSPPreferences preferences) {
		this.preferences = preferences;
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
				File f = new File(BSPMisc.getCachePath());
				// If the directory is missing or cannot be listed, nothing is deleted, the
				// database is left alone and no toast appears.
				if(f.exists()) {
					File[] ff = f.listFiles();
					if(ff != null) {
						int count = 0;
						// The count rises for every non-null entry handed to delete, whatever
						// delete returns, because its result is ignored.
						for(File cached : ff) {
							if(cached != null) {
								cached.delete();
								++count;
							}
						}

						// The database step runs only after a successful listing, and open, begin,
						// clear, commit and release must keep this order so the flag reset is
						// committed before the database is released.
						BPMediaLib m = new BPMediaLib(preferences);
						m.open();
						m.beginDbTransaction();
						m.clearHiddenFlags();
						m.commitTransaction();
						m.releaseDatabase();

						Toast.makeText( preferences, String.format(fragment.getString(R.string.s_cache_del), count), Toast.LENGTH_SHORT).show();
					}
				}

		return true;
	}

}
