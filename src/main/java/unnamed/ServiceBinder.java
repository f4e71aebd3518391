package unnamed;

import android.os.Binder;

import com.nortalix.bsplayeran.BPService;

/**
 * The local binder BPService returns to the player screen, which reaches the service through it.
 */
public final class ServiceBinder extends Binder {
    public final BPService service;

    public ServiceBinder(BPService service) {
        this.service = service;
    }
}
