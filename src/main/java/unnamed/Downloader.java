/*
 * A thread that streams a URL into a file and reports progress and the outcome to a handler.
 * cancelled is volatile so another thread can set it, and the loop checks it before each read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a URL into a file on its own thread. The handler gets arg1 1 with arg2 the percent
 * done, then arg1 2 with arg2 0 on success (1 on failure or cancel) and this task as obj.
 */
public final class Downloader extends Thread {
    public final Handler handler;
    public final String url;
    public final File file;
    public volatile boolean cancelled;
    public boolean completed;

    public Downloader(Handler handler, String url, File file) {
        this.handler = handler;
        this.url = url;
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            URLConnection connection = new URL(url).openConnection();
            // getContentLength returns -1 when the server gives no length; then every percent
            // below is 0 until the end.
            long total = connection.getContentLength();
            long done = 0;
            // Starting at -1 makes the first chunk send a message even when its percent is 0.
            int lastPercent = -1;
            byte[] buffer = new byte[65536];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while (!cancelled && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The math is done in long so large files do not overflow: 32768 of 131072
                    // bytes gives 3276800 / 131072 = 25.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.sendMessage(Message.obtain(handler, 0, 1, percent, this));
                    }
                }
            }
            // A cancel seen after the last read still counts as a failure.
            completed = !cancelled;
        } catch (Exception e) {
            completed = false;
        }
        if (!completed) {
            // A failed or cancelled download deletes the file, so a partial file is not left
            // behind.
            file.delete();
        }
        // This final message goes out after success, after a cancel and after a caught exception
        // alike.
        handler.sendMessage(Message.obtain(handler, 0, 2, completed ? 0 : 1, this));
    }
}
