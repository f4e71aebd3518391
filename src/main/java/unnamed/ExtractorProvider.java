/*
 * Returns an array of MediaExtractor for a given URI and header map.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorProvider {
    MediaExtractor[] createExtractors(Uri uri, Map headers);
}
