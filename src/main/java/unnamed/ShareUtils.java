package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links and share choosers from any context.
 */
public final class ShareUtils {

    public ShareUtils() {
    }

    // A context that is not an activity needs a new task to start one.
    public static void startShare(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, Uri uri) {
        startShare(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    // The launches of an ad overlay (ExtractorFactory.launchIntent): 5 means the data was opened.
    public final int openData(Context context, Uri data) {
        openUrl(context, data);
        return 5;
    }

    public final void launch(Context context, Intent intent) {
        startShare(context, intent);
    }

    public final void launchTracked(Context context, Intent intent, LaunchTracker tracker, String source) {
        startShare(context, intent);
    }

    // Asks a browser to show the page in a custom tab.
    public final void applyCustomTabs(Context context, Intent intent) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
    }
}
