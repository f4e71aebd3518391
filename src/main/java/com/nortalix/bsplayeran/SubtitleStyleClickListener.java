package com.nortalix.bsplayeran;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;

import androidx.preference.Preference;

import unnamed.SubtitleSizeColorDialog;
import unnamed.sh1;

public final class SubtitleStyleClickListener implements sh1 {
	public final BSPPreferences.BPPrefFragment fragment;

	public SubtitleStyleClickListener(BSPPreferences.BPPrefFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean b(Preference preference) {
		SharedPreferences p = fragment.U0.g.h();
		// Default subtitle size is 32 on extra-large screens and 18 otherwise; it is used only
		// when "psubsizclrs" is unset.
		int subSizeDefault = ((fragment.G().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ? 32 : 18);
		int size = p.getInt("psubsizclrs", subSizeDefault);
		int color = p.getInt("psubsizclrc", Color.WHITE);

		final SubtitleSizeColorDialog subSizeClrDialog = new SubtitleSizeColorDialog();

		Bundle prf = new Bundle();
		prf.putInt("arg_size", size);
		prf.putInt("arg_color", color);
		// The dialog reads the current size and color from these arguments.
		subSizeClrDialog.s0(prf);

		subSizeClrDialog.B0(fragment.C(), "subPrefDlg");

		// Returning true marks the click as handled.
		return true;
	}
}
