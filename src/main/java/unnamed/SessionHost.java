/*
 * Interface that accepts a platform MediaSession.Token from its caller.
 */
package unnamed;

import android.media.session.MediaSession;

public interface SessionHost {
    void setSessionToken(MediaSession.Token token);
}
