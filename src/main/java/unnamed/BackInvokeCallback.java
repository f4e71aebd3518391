/*
 * Handles a system back gesture for one of two host activities, chosen by actionType: zero means
 * the target is a BPPlaybackUI, and any other value means it is a BSPMain_new. On the main screen,
 * a non-zero mainNavMode switches to section 3 or 4 unless the current fragment's navMode is 4 or
 * 5. Otherwise the press is dispatched to listeners or counted once, with a press-again toast. On
 * the playback screen, a lock can swallow the press and a pending subtitle size is saved. Then the
 * configured back action, the bottom panel and picture-in-picture are tried in turn before the
 * back callback is refreshed.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int actionType;
    public final HostActivity target;

    public BackInvokeCallback(HostActivity target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        int i = this.actionType;
        int i3 = 4;
        int i4 = 3;
        if (i != 0) {
            BSPMain_new main = (BSPMain_new) this.target;
            if (main.mainNavMode != 0) {
                // The current fragment is looked up by a tag equal to lastFragmentIndex as a
                // string; a missing fragment is treated as navMode 0, so it switches section.
                BaseFragment currentFragment = (BaseFragment) main.getSupportFragmentManager().findFragmentByTag(Integer.toString(((BSPMain_new) this.target).lastFragmentIndex));
                int i6 = 0;
                if (currentFragment != null) {
                    i6 = currentFragment.navMode;
                }
                // Nav modes 4 and 5 skip the section switch and fall through to the back-press
                // handling below.
                if (i6 != 4 && i6 != 5) {
                    BSPMain_new main2 = (BSPMain_new) this.target;
                    // mainNavMode 1 leads to section 3, and any other non-zero mode leads to
                    // section 4.
                    if (main2.mainNavMode != 1) {
                        i4 = 4;
                    }
                    main2.showSection(i4, false);
                    return;
                }
            }
            BSPMain_new main3 = (BSPMain_new) this.target;
            if (main3.useBackForNavigation) {
                long j = main3.backPressCount;
                // Listeners are only consulted while backPressCount is 0 (short-circuit); if they
                // consume the press, nothing else happens.
                if (j != 0 || !main3.dispatchKeyToListeners(i3)) {
                    BSPMain_new main4 = (BSPMain_new) this.target;
                    long j2 = main4.backPressCount;
                    // Only the first unconsumed press increments the count and shows the toast;
                    // once the count is 1, later presses fall through to the return and do nothing
                    // here.
                    if (j2 < 1) {
                        main4.backPressCount = j2 + 1;
                        Toast.makeText(main4.getApplicationContext(), R.string.s_pagain_quit, 0).show();
                        ((BSPMain_new) this.target).updateBackCallback();
                        return;
                    }
                    return;
                }
                return;
            }
            // When back is not used for navigation, the press always goes to listeners and their
            // result is ignored.
            main3.dispatchKeyToListeners(i3);
            return;
        }
        BPPlaybackUI playback = (BPPlaybackUI) this.target;
        // A locked screen swallows the press unless the back button action is 14.
        if (playback.locked && playback.backButtonAction != 14) {
            return;
        }
        int i7 = playback.subtitleSize;
        if (i7 != 0) {
            // The stored pixel size is divided by scaledDensity before saving, and the int cast
            // truncates: 48 at density 2.0 is saved as 24, and 47 is saved as 23.
            float f = playback.getResources().getDisplayMetrics().scaledDensity;
            BSPMisc.saveIntPreference((int) (i7 / f), (BPPlaybackUI) this.target, "psubsizclrs");
            ((BPPlaybackUI) this.target).clearOverlayView();
        }
        BPPlaybackUI controlPanel = (BPPlaybackUI) this.target;
        // A true result from handleCommand means the configured action consumed the press, and
        // nothing more runs.
        if (!controlPanel.handleCommand(controlPanel.backButtonAction, true)) {
            BPPlaybackUI ui = (BPPlaybackUI) this.target;
            // With the bottom panel shown and a control panel present, the press closes options
            // first, otherwise hides the controls overlay, otherwise does nothing;
            // picture-in-picture is not tried in this case.
            if (ui.bottomPanelShown) {
                VideoFragment info = ui.controlPanel;
                if (info != null) {
                    if (info.optionsVisible) {
                        info.showOptions(false);
                        return;
                    } else if (info.isControlsOverlayVisible()) {
                        info.hideControlsOverlay(true);
                        ((BPPlaybackUI) info.activityCallbacks).updateBackCallback();
                        return;
                    } else {
                        return;
                    }
                }
            }
            // Picture-in-picture arrived in API 26. Here "pbgpb2" (default "1") is parsed as an
            // int, and only mode 3 with at least one audio track, open unpaused media and overlay
            // permission enters it.
            if (Build.VERSION.SDK_INT >= 26) {
                SharedPreferences prefs = ui.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(ui), 0);
                if (prefs != null) {
                    ((BPPlaybackUI) this.target).helper.backgroundMode = Integer.parseInt(prefs.getString("pbgpb2", "1"));
                    BPPlaybackUI ui2 = (BPPlaybackUI) this.target;
                    if (ui2.helper.backgroundMode == 3 && ui2.audioTrackCount > 0 && ui2.engine.isMediaOpen() && !((BPPlaybackUI) this.target).engine.isPaused() && ((BPPlaybackUI) this.target).checkOverlayPermission()) {
                        ((BPPlaybackUI) this.target).enterPictureInPicture();
                        return;
                    }
                }
            }
            ((BPPlaybackUI) this.target).updateBackCallback();
        }
    }
}
