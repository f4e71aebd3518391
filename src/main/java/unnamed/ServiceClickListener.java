/*
 * Handles clicks for a BPService in one of two modes fixed at construction. Mode 0 posts message
 * 30000 to the service handler. Any other mode sets media state 2 on a ready engine, refreshes the
 * overlay if there is one, and then reads the state back to decide on wake-lock handling.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.nortalix.bsplayeran.BPService;

public final class ServiceClickListener implements View.OnClickListener {
    public final int mode;
    public final BPService service;

    public ServiceClickListener(BPService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        BPService service = this.service;
        switch (mode) {
            case 0:
                service.handler.sendMessage(service.handler.obtainMessage(30000));
                return;
            default:
                BPlayerEngine2 engine = service.engine;
                // A null or not-ready engine makes the click a no-op; later steps read
                // service.engine again rather than this local copy.
                if (engine != null && engine.isReady()) {
                    service.engine.setMediaState(2, 0);
                    if (service.overlayView != null) {
                        // Drops any queued 20001 messages before the OSD is shown and its tick
                        // count is reset to 0; this runs only when an overlay view exists.
                        service.handler.removeMessages(20001);
                        service.setOsdVisible(true);
                        service.osdTicks = 0;
                        service.updateOsdTime();
                    }
                    int hasVideo = 0;
                    // The state is read back after it is set, so the wake-lock branch runs only
                    // when the engine reports state 2.
                    if (service.engine.getMediaState() == 2) {
                        if (service.manager != null) {
                            service.manager.setWakeLock(0, false);
                            return;
                        }
                        BPlayerEngine2 current = service.engine;
                        if (current != null && current.getNumStreams(1) > 0) {
                            hasVideo = 1;
                        }
                        if (service.manager != null) {
                            // lock flags depend on whether a video stream is present
                            service.manager.setWakeLock((hasVideo != 0 ? 10 : 1) | 0x20000000, true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
