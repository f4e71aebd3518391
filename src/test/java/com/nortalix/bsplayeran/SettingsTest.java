/*
 * Drives the settings activity by clicking preferences, the way a user opens a subscreen. One test
 * opens the general screen and toggles a switch, then checks that the stored value changed from
 * its default. The other opens the playback screen and checks that an entry is left out while a
 * neighbouring one is there.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import com.nortalix.bspandroid.free.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.PrefsHelper;

/** J26: a setting changed on its settings screen is stored, and the free edition's removed entries stay out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Idles first, so that a fragment change started by a click has been committed; the fragment
     * in the settings container is then the screen now showing.
     */
    private static PreferenceFragmentCompat shown(BSPPreferences settings) {
        ShadowLooper.idleMainLooper();
        Fragment fragment = settings.getSupportFragmentManager().findFragmentById(R.id.bpsettingsf);
        return (PreferenceFragmentCompat) fragment;
    }

    @Test
    public void changedSettingIsStored() {
        BSPPreferences settings = Robolectric.buildActivity(BSPPreferences.class).setup().get();
        // Clicking "general" replaces the shown fragment, so shown is called again to get the new
        // screen.
        shown(settings).findPreference("general").performClick();
        PreferenceFragmentCompat general = shown(settings);
        // Read with a default of true, so the check also passes when nothing has been stored yet.
        assertTrue(PrefsHelper.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("pshowext", true));
        general.findPreference("pshowext").performClick();
        assertFalse(PrefsHelper.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("pshowext", true));
    }

    @Test
    public void freeEditionLeavesOutCustomAspectRatios() {
        BSPPreferences settings = Robolectric.buildActivity(BSPPreferences.class).setup().get();
        shown(settings).findPreference("pback").performClick();
        assertNull(shown(settings).findPreference("prefsccustar"));
        // An entry that must be there shows the playback screen really opened, so the missing
        // entry above is left out on purpose and not because the wrong screen was shown.
        assertNotNull(shown(settings).findPreference("pseeksec"));
    }
}
