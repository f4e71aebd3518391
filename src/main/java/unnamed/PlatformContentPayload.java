/*
 * Wraps one platform ContentInfo in a final field set at construction.
 */
package unnamed;

import android.view.ContentInfo;

public class PlatformContentPayload {
    public final ContentInfo info;

    public PlatformContentPayload(ContentInfo info) {
        this.info = info;
    }
}
