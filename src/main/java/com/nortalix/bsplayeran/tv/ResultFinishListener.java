package com.nortalix.bsplayeran.tv;

import unnamed.CancellableCallback;

/**
 * Both buttons close the settings screen the same way, while cancelling leaves the screen open.
 */
public final class ResultFinishListener implements CancellableCallback {
    public final BSPTVSettings.SettingsFrag settings;

    public ResultFinishListener(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final void onNegative() {
        onPositive();
    }

    @Override
    public final void onPositive() {
        // Close the settings screen with result code 2
        androidx.fragment.app.b _settings = settings;
        // Result code 2 is what the caller receives.
        _settings.B().setResult(0x2);
        _settings.B().finish();
    }

    @Override
    public final void onCancel() {

    }
}
