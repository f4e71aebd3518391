package unnamed;

import android.content.Intent;

/**
 * What an ad overlay opens: a ready intent, or the parts of a VIEW intent.
 */
public class OverlayIntentInfo {
    public Intent intent;
    public String url;
    public String mimeType;
    public String packageName;
    public String component;
    public String flags;
    public boolean launchData;
}
