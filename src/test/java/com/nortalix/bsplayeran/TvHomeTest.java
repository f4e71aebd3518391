/*
 * Runs the main activity with the television qualifier and a television UI mode, then finds the
 * BSPTvUi fragment among the activity's fragments. It must exist and its adapter must hold at
 * least one row.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import androidx.fragment.app.Fragment;
import com.nortalix.bsplayeran.tv.BSPTvUi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** J34: on a television the main screen shows the leanback home with its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvHomeTest {
    @Test
    public void televisionShowsTheLeanbackHome() {
        Launcher.install();
        UiModeManager tv = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        // Sets the UI mode type as well as the resource qualifier, so code that asks UiModeManager
        // also sees a television.
        Shadows.shadowOf(tv).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        BSPMain_new main = Robolectric.buildActivity(BSPMain_new.class).setup().get();
        ShadowLooper.idleMainLooper();
        BSPTvUi home = null;
        // Keeps the last BSPTvUi in the list if there is more than one; any match is enough for
        // the check.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BSPTvUi) {
                home = (BSPTvUi) fragment;
            }
        }
        assertNotNull(home);
        assertTrue(home.getAdapter().size() > 0);
    }
}
