/*
 * Makes one blocking request to the URL with the default GET method. A status outside 200 to 299
 * is logged as a warning under HttpUrlPinger, and so is any IOException or RuntimeException.
 * Nothing is returned or thrown to the caller.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET to a URL and only logs a failure.
 */
public final class UrlPinger {
    public final Context context;

    public UrlPinger(Context context) {
        this.context = context;
    }

    public final void ping(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                int statusCode = conn.getResponseCode();
                // For example, 404 or 301 gets logged, while 204 does not.
                if (statusCode < 200 || statusCode >= 300) {
                    Log.w("HttpUrlPinger", "Received non-success response code " + statusCode + " from pinging URL: " + url);
                }
            } finally {
                // Run in finally, so the connection is released even when getResponseCode throws.
                conn.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            Log.w("HttpUrlPinger", "Error while pinging URL: " + url + ". " + e.getMessage(), e);
        }
    }
}
