package unnamed;

import androidx.media.MediaSessionManager;

/**
 * A media session with the callback it reports to and the controller whose command runs now.
 */
public final class SessionImpl {
    public SessionCallback callback;
    public MediaSessionManager.RemoteUserInfo controllerInfo;

    public final SessionCallback getCallback() {
        return this.callback;
    }

    public final void setControllerInfo(MediaSessionManager.RemoteUserInfo info) {
        this.controllerInfo = info;
    }
}
