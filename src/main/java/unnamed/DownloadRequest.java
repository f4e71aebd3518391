/*
 * Handles the answer to the all-files access prompt; host must be a BSPMain_new, or the casts
 * throw. onSuccess opens the access page for this package, and onCancel is handled the same as
 * onFailure. onFailure saves the runtime flag in the default preferences and, unless
 * fromPermission is set, starts a media scan without that access.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.nortalix.bsplayeran.BSPMain_new;

/**
 * The answer to the all-files access question: yes opens the system setting; no is remembered
 * (runtime flag 1) and a scan that waited goes on without it.
 */
public final class DownloadRequest implements CancellableCallback {
    public final HostActivity host;
    public final boolean fromPermission;

    public DownloadRequest(HostActivity host, boolean fromPermission) {
        this.host = host;
        this.fromPermission = fromPermission;
    }

    @Override
    public final void onCancel() {
        onFailure();
    }

    @Override
    public final void onFailure() {
        BSPMain_new main = (BSPMain_new) host;
        SharedPreferences prefs = main.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(main), 0);
        // Saving the flag records the refusal so it is kept in preferences.
        main.saveRuntimeFlag(prefs, true);
        if (!fromPermission) {
            main.startMediaScan(false);
        }
    }

    @Override
    public final void onSuccess() {
        BSPMain_new main = (BSPMain_new) host;
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + main.getPackageName()));
        try {
            main.startActivity(intent);
        } catch (Exception e) {
            main.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
    }
}
