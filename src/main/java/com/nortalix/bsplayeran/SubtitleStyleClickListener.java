/*
 * Opens a SubtitleSizeDialog seeded with the stored values. The click reads the ints under
 * psubsizclrs and psubsizclrc from the screen's SharedPreferences and passes them to the dialog as
 * arguments before showing it.
 */
package com.nortalix.bsplayeran;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;

import androidx.preference.Preference;

import unnamed.SubtitleSizeDialog;

public final class SubtitleStyleClickListener implements Preference.OnPreferenceClickListener {
	public final BSPPreferences.BPPrefFragment fragment;

	public SubtitleStyleClickListener(BSPPreferences.BPPrefFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		SharedPreferences p = fragment.getPreferenceScreen().getSharedPreferences();
		// The default size is 32 on extra-large screens and 18 elsewhere, and a stored value
		// overrides it.
		int subSizeDefault = ((fragment.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ? 32 : 18);
		int size = p.getInt("psubsizclrs", subSizeDefault);
		// The colour falls back to opaque white when nothing is stored.
		int color = p.getInt("psubsizclrc", Color.WHITE);

		final SubtitleSizeDialog subSizeClrDialog = new SubtitleSizeDialog();

		Bundle prf = new Bundle();
		prf.putInt("arg_size", size);
		prf.putInt("arg_color", color);
		subSizeClrDialog.setArguments(prf);

		// The child fragment manager ties the dialog to this fragment, and "subPrefDlg" is the tag
		// it can be looked up by.
		subSizeClrDialog.show(fragment.getChildFragmentManager(), "subPrefDlg");

		return true;
	}
}
