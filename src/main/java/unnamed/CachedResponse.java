package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A cached response: its body, validators and headers.
 */
public class CachedResponse {
    public byte[] data;
    public String etag;
    public long lastModified;
    public Map headerMap;
    public List allHeaders;
}
