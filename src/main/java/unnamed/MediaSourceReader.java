package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Assists with reading a media source.
 */
public interface MediaSourceReader {

	/**
	 * Prepares the given extractor for the media source.
	 */
	void extractTracks(MediaExtractor extractor, Object metadata) throws IOException;

	/**
	 * Prepares the given retriever for the media source.
	 */
	void readMetadata(MediaMetadataRetriever retriever, Object metadata);

}
