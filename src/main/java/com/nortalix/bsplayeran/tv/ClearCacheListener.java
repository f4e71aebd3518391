/*
 * Deletes the entries directly inside the cache directory, then clears hidden flags in the media
 * library within one transaction, and reports the count in a toast.
 */
package com.nortalix.bsplayeran.tv;

import android.widget.Toast;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;

import java.io.File;

import unnamed.PreferenceClickListener;

public final class ClearCacheListener implements PreferenceClickListener {
	public final BSPTVSettings.SettingsFrag settings;

	public ClearCacheListener(BSPTVSettings.SettingsFrag settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		File cacheDir = new File(BSPMisc.getCachePath());
		if (cacheDir.exists()) {
			File[] files = cacheDir.listFiles();
			// listFiles returns null on an I/O error or when the path is not a directory. In that
			// case neither the library update nor the toast happens.
			if (files != null) {
				int delCount = 0;
				for (File f : files) {
					if (f != null) {
						f.delete();
						// Counts each non-null entry passed to delete, and this count is the
						// number shown in the toast.
						delCount++;
					}
				}
				BSPTVSettings.SettingsFrag that = settings;
				BPMediaLib mediaLib = new BPMediaLib(that.getActivity());
				mediaLib.open();
				mediaLib.beginDbTransaction();

				mediaLib.clearHiddenFlags();

				mediaLib.commitTransaction();
				mediaLib.releaseDatabase();

				Toast.makeText(that.getActivity(), String.format(that.getString(R.string.s_cache_del), delCount), Toast.LENGTH_SHORT).show();
			}
		}
		return true;
	}

}
