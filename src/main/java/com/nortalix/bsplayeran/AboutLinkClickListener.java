package com.nortalix.bsplayeran;

import android.content.Intent;

import androidx.preference.Preference;

import unnamed.sh1;

public final class AboutLinkClickListener implements sh1 {
	public final BSPPreferences.HeadersFragment fragment;

	public AboutLinkClickListener(BSPPreferences.HeadersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean b(final Preference preference) {
		// A preference without a key falls through to false.
		final String prefKey = preference.i0;
		if(prefKey != null) {
			if(prefKey.equals("prefbpabout")) {
				androidx.fragment.app.b fr = fragment;

				final Intent intent = new Intent(fr.D(), bsp_about.class);
				fr.w0(intent);

				return true;
			} else if(prefKey.equals("prefprivpol")) {
				androidx.fragment.app.b fr = fragment;
				final Intent intent = new Intent(fr.D(), bp_priv_pol.class);
				fr.w0(intent);

				return true;
			}
		}
		// Returning false for any other key leaves its click to the default preference handling.
		return false;
	}
}
