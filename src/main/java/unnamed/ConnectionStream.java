package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The body of a response; closing it closes the connection too.
 */
public final class ConnectionStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public ConnectionStream(HttpURLConnection connection) {
        super(openStream(connection));
        this.connection = connection;
    }

    // the error stream when the server answered with an error code
    public static java.io.InputStream openStream(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        connection.disconnect();
    }
}
