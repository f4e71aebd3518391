/*
 * Runs once the user confirms an installed codec. It posts a status update to the playback service
 * if one is running, deletes the downloaded archive and marks settings as changed. It then
 * reapplies the default codec if the engine is initialized, and closes the preferences activity
 * with result 2. Success and failure run the same steps; cancel does nothing.
 */
package com.nortalix.bsplayeran;

import java.io.File;

import unnamed.CancellableCallback;
import unnamed.ConfigSource;

public final class DeleteCodecCallback implements CancellableCallback
{
    public final File codecFile;
    public final BSPPreferences activity;

    public DeleteCodecCallback(File codecFile, BSPPreferences activity)
    {
        this.codecFile = codecFile;
        this.activity = activity;
    }

    @Override
    public void onSuccess()
    {
        onFailure();
    }

    @Override
    public void onFailure()
    {
        if(BPService.isServiceRunning())
        {
            // The static instance is checked for null on its own, apart from the running check,
            // before it is used.
            BPService bpService = BPService.runningInstance;
            if(bpService != null)
            {
                bpService.postStatusUpdate();
            }
        }

        codecFile.delete();
        BSPPreferences.settingsChanged = true;

        BPlayerEngine engine = ConfigSource.engine;
        if(engine.isInitialized())
        {
            engine.applyDefaultCodec(true);
        }
        activity.setResult(2);
        activity.finish();
    }

    @Override
    public void onCancel()
    {
        // Do nothing
    }
}
