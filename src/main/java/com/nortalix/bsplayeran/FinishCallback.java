/*
 * On success or failure, marks settings as changed and closes the fragment's host activity with
 * result 2; on cancel, it leaves everything as it is.
 */
package com.nortalix.bsplayeran;

import unnamed.CancellableCallback;

public final class FinishCallback implements CancellableCallback
{
    public final BSPPreferences.BPPrefFragment fragment;

    public FinishCallback(BSPPreferences.BPPrefFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess()
    {
        onFailure();
    }

    @Override
    public void onFailure()
    {
        BSPPreferences.settingsChanged = true;
        fragment.getActivity().setResult(2);
        fragment.getActivity().finish();
    }

    @Override
    public void onCancel()
    {
        // Do nothing
    }

}
