package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Asks a server what a URL holds. resultCode becomes 1 for a playlist by content type,
 * 2 for a playlist by its first line, 0 for anything else and -1 when the server cannot be read.
 * The caller runs it on a thread and waits for finished.
 */
public final class UrlProbeTask implements Runnable {
    public final String url;
    public Object thread;
    public volatile boolean finished;
    public volatile int resultCode = -1;

    public UrlProbeTask(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        int found = -1;
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            String type = connection.getContentType();
            type = type != null ? type.toLowerCase() : "";
            if (type.contains("mpegurl") || type.contains("scpls") || type.contains("url")) {
                found = 1;
            } else {
                // a text answer that starts like a playlist file is one too
                byte[] head = new byte[16];
                int n = 0;
                InputStream in = connection.getInputStream();
                int r;
                while (n < head.length && (r = in.read(head, n, head.length - n)) > 0)
                    n += r;
                in.close();
                String start = new String(head, 0, n, "ISO-8859-1").trim().toLowerCase();
                found = (start.startsWith("#extm3u") || start.startsWith("[playlist]")) ? 2 : 0;
            }
            if (connection instanceof HttpURLConnection)
                ((HttpURLConnection) connection).disconnect();
        } catch (Exception e) {
            found = -1;
        }
        resultCode = found;
        finished = true;
    }
}
