/*
 * Completion callback that closes the settings fragment's activity with a result code. Failure is
 * handled the same way as success, and cancellation does nothing.
 */
package com.nortalix.bsplayeran.tv;

import unnamed.CancellableCallback;

public final class ResultFinishListener implements CancellableCallback {
    public final BSPTVSettings.SettingsFrag settings;

    public ResultFinishListener(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final void onFailure() {
        // Failure reuses the success path, so the activity finishes either way.
        onSuccess();
    }

    @Override
    public final void onSuccess() {
        // Close the settings screen with result code 2
        androidx.fragment.app.Fragment _settings = settings;
        _settings.getActivity().setResult(0x2);
        _settings.getActivity().finish();
    }

    @Override
    public final void onCancel() {

    }
}
