package unnamed;

import java.io.InputStream;
import java.util.List;

/**
 * A response as it arrived: status code, headers, body length and the body stream, if any.
 */
public final class RawResponse {
    public final int statusCode;
    public final List headers;
    public final int contentLength;
    public final InputStream content;

    public RawResponse(int statusCode, List headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }
}
