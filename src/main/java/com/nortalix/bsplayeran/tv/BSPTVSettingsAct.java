/*
 * Applies the TV settings theme before super.onCreate so the window is built with it, then puts
 * BSPTVSettings in the content area.
 */
package com.nortalix.bsplayeran.tv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nortalix.bspandroid.free.R;

/**
 * TV settings screen: hosts BSPTVSettings, which handles back between its screens.
 */
public class BSPTVSettingsAct extends AppCompatActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_BSP_TVSettings);
		super.onCreate(savedInstanceState);

		// Only done on first creation; after a restore the fragment manager brings the fragment
		// back itself.
		if (savedInstanceState == null) {
			BSPTVSettings settings = new BSPTVSettings();
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, settings)
					.setPrimaryNavigationFragment(settings)
					.commit();
		}
	}
}
