/*
 * Volume provider that forwards system volume requests to its controller. Both requests are posted
 * as a VolumeChangeTask to the session's handler, so they run on that handler's thread and not on
 * the caller's. The last task argument tells them apart: 1 marks a relative adjustment and 0 marks
 * an absolute volume.
 */
package unnamed;

import android.media.VolumeProvider;

public final class VolumeKeyProvider extends VolumeProvider {
    public final RemoteVolumeController host;

    public VolumeKeyProvider(RemoteVolumeController host, int volumeControl, int maxVolume, int currentVolume, String str) {
        super(volumeControl, maxVolume, currentVolume, str);
        this.host = host;
    }

    @Override
    public final void onAdjustVolume(final int direction) {
        RemoteVolumeController host = this.host;
        ((HandlerHolder) ((MediaSessionWrapper) host.session).handlerHolder).handler.post(new VolumeChangeTask(host, direction, 1));
    }

    @Override
    public final void onSetVolumeTo(final int volume) {
        RemoteVolumeController host = this.host;
        ((HandlerHolder) ((MediaSessionWrapper) host.session).handlerHolder).handler.post(new VolumeChangeTask(host, volume, 0));
    }
}
