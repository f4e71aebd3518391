/*
 * Static helpers that build a platform Notification.MediaStyle and set its compact-view actions
 * and media session. A builder can then be given the style through setStyle.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public abstract class MediaStyleHelper
{
    public static Notification.MediaStyle createMediaStyle()
    {
        return new Notification.MediaStyle();
    }

    /**
     * Changes the given style in place and returns it. A null index array or null token skips that
     * step, so the style keeps its earlier setting.
     */
    public static Notification.MediaStyle applyMediaStyle(Notification.MediaStyle in, int[] compactViewIndexes, MediaSessionCompat.Token token)
    {
        if(compactViewIndexes != null)
        {
            setShowActionsInCompactView(in, compactViewIndexes);
        }

        if(token != null)
        {
            // Unwraps the compat token. The cast throws ClassCastException if getToken() returns
            // anything other than a platform MediaSession.Token.
            setMediaSession(in, (MediaSession.Token)token.getToken());
        }

        return in;
    }

    public static void setShowActionsInCompactView(Notification.MediaStyle in, int... actions)
    {
        in.setShowActionsInCompactView(actions);
    }

    public static void setMediaSession(Notification.MediaStyle in, MediaSession.Token token)
    {
        in.setMediaSession(token);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle mediaStyle)
    {
        builder.setStyle(mediaStyle);
    }
}
