package unnamed;

import android.app.Service;

/**
 * A media browser service: its binder and the handler that runs the clients' requests.
 */
public abstract class MediaService extends Service {
    public AnimationState animState;
    public DispatchHandler dispatcher;
}
