/*
 * Runs one background job on its own thread, chosen by the mode set in the constructor, and hands
 * results back through an Android Handler. Mode 0 probes for another package's context and posts
 * message 602. Mode 1 reads a remote text response, parses it and posts message 604. Mode 2 sends
 * a ping URL built from a map of query parameters, and any other mode passes its argument string
 * to UrlPinger. The arg must match the type that run casts it to for that mode.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nortalix.bsplayeran.BPApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

public final class BackgroundTask extends Thread {
    public final int mode;
    public Object  arg;

    /**
     * Used for mode 2, whose arg must be a HashMap of String keys to String values, and for
     * unlisted modes, whose arg must be a String URL.
     */
    public BackgroundTask(int mode, Serializable arg) {
        super();
        this.mode = mode;
        this.arg = arg;
    }

    /**
     * Mode 0, with arg left null.
     */
    public BackgroundTask() {
        super();
        this.mode = 0;
    }

    public BackgroundTask(MainMessageHandler param) {
        super();
        this.mode = 1;
        this.arg  = param;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Handler phandler = (CancelRunner) this.arg;
                Context ctx = null;

                try {
                    ctx = BPApplication.appContext.createPackageContext("com.nortalix.bspandroid.free", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // the package is not installed
                }

                if (ctx != null) {
                    new File("/data/data/com.nortalix.bspandroid.free/databases/data");
                }

                // Message 602 carries arg1 0 whether or not the package context was created.
                Message msg = phandler.obtainMessage(602);
                msg.arg1 = 0;
                phandler.sendMessage(msg);
                break;
            case 1:
                phandler = (Handler) this.arg;
                int onl = 0;
                String txt = "";
                try {
                    // the address of the check is a setting, with the app's address as default
                    Context appCtx = BPApplication.appContext;
                    URL url = new URL(appCtx.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(appCtx), 0)
                            .getString("verChkUrl", "http://www.updates.example/html/version.php?ver=52757076"));

                    BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                    // Lines are joined without separators. Reading stops once the collected text
                    // reaches 8192 characters, and the line read at that point is dropped.
                    while (true) {
                        String t = reader.readLine();
                        if (t == null || txt.length() >= 8 * 1024) break;
                        txt += t;
                    }

                    reader.close();
                } catch (IOException e) {
                    // On a read error txt keeps whatever was appended before it, possibly nothing,
                    // and falls through to the length check.
                    ;
                }

                // Responses shorter than 16 characters skip parsing and post 604 with arg1 0.
                if (txt.length() >= 16) {

                    int token1_id = txt.indexOf("200 OK");
                    if (token1_id < 0) {
                        // A "205 MSG" response posts 604 with arg1 2 and, as obj, the text
                        // starting nine characters past the marker's start, then ends the thread.
                        token1_id = txt.indexOf("205 MSG");
                        String tmp_txt = txt.substring(token1_id + 9);
                        msg = phandler.obtainMessage(604);
                        msg.arg1 = 2;
                        msg.obj = tmp_txt;
                        phandler.sendMessage(msg);
                        return;
                    }

                    // the online version follows "200 OK" as 8 hex digits
                    int onlh = 0;
                    try {
                        // Example: for "200 OK: 0000001A" the marker is at 0, so characters 8 to
                        // 16 give "0000001A", which parses to 26.
                        String onl_str = txt.substring(token1_id + 8, token1_id + 16);
                        onlh = Integer.parseInt(onl_str, 16);
                    } catch (Exception e) {
                        // A parse failure sets 1, which is not above the threshold and so yields
                        // 0. Failures include a short text and eight hex digits above 7FFFFFFF.
                        onlh = 1;
                    }

                    // arg1 becomes 1 only when the parsed value exceeds 52757076, otherwise 0.
                    if (onlh > 52757076) {
                        onlh = 1;
                    } else {
                        onlh = 0;
                    }
                    onl = onlh;
                }

                msg = phandler.obtainMessage(604);
                msg.arg1 = onl;
                phandler.sendMessage(msg);
                break;
            case 2:
                HashMap hmap = (HashMap) this.arg;
                Uri.Builder instrumentedUrlBuilder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps")
                        .buildUpon();
                // Each map entry becomes a query parameter, so every value must be a String or the
                // cast fails.
                for (String key : (Set<String>) hmap.keySet()) {
                    instrumentedUrlBuilder.appendQueryParameter(key, (String) hmap.get(key));
                }
                String instrumentedUrl = instrumentedUrlBuilder.build().toString();
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(instrumentedUrl).openConnection();
                    try {
                        int statusCode = conn.getResponseCode();
                        // A status outside 200 to 299 is only logged, and the finally block
                        // disconnects either way.
                        if (statusCode < 200 || statusCode >= 300) {
                            Log.w("HttpUrlPinger", new StringBuilder(65 + String.valueOf(instrumentedUrl).length()).append("Received non-success response code ").append(statusCode).append(" from pinging URL: ").append(instrumentedUrl).toString());
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (IndexOutOfBoundsException e) {
                    String message = String.valueOf(e.getMessage());
                    Log.w("HttpUrlPinger", new StringBuilder((32 + String.valueOf(instrumentedUrl).length()) + message.length()).append("Error while parsing ping URL: ").append(instrumentedUrl).append(". ").append(message).toString(), e);
                } catch (IOException | RuntimeException e) {
                    String message = String.valueOf(e.getMessage());
                    Log.w("HttpUrlPinger", new StringBuilder((27 + String.valueOf(instrumentedUrl).length()) + message.length()).append("Error while pinging URL: ").append(instrumentedUrl).append(". ").append(message).toString(), e);
                }
                break;
            default:
                new UrlPinger(null).ping((String) this.arg);
                break;
        }

    }
}
