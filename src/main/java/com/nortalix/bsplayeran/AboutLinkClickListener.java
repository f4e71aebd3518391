/*
 * Opens one of two info screens from the settings headers. A preference keyed "prefbpabout" starts
 * the bsp_about activity and one keyed "prefprivpol" starts bp_priv_pol, each launched from the
 * fragment's context.
 */
package com.nortalix.bsplayeran;

import android.content.Intent;

import androidx.preference.Preference;


public final class AboutLinkClickListener implements Preference.OnPreferenceClickListener {
	public final BSPPreferences.HeadersFragment fragment;

	public AboutLinkClickListener(BSPPreferences.HeadersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		final String prefKey = preference.getKey();
		if(prefKey != null) {
			if(prefKey.equals("prefbpabout")) {
				androidx.fragment.app.Fragment fr = fragment;

				final Intent intent = new Intent(fr.getContext(), bsp_about.class);
				fr.startActivity(intent);

				return true;
			} else if(prefKey.equals("prefprivpol")) {
				androidx.fragment.app.Fragment fr = fragment;
				final Intent intent = new Intent(fr.getContext(), bp_priv_pol.class);
				fr.startActivity(intent);

				return true;
			}
		}
		// A null key or any other key returns false, so the click counts as unhandled and the
		// preference's default handling still applies.
		return false;
	}
}
