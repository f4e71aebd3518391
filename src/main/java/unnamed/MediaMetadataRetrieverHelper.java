/*
 * Static helper that points a MediaMetadataRetriever at a caller-supplied MediaDataSource, so
 * media bytes can come from the caller's own reader rather than a file path.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaMetadataRetrieverHelper {
    public static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
        mediaMetadataRetriever.setDataSource(mediaDataSource);
    }
}
