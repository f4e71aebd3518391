/*
 * Queries MediaStore's external video thumbnails for the DATA column by video id, and builds URI
 * fetchers and a loader factory over the same ContentResolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoThumbnailLoader implements ThumbnailSource, ResourceSource, Loader {

    public static final String[] PROJECTION = {MediaStore.Video.Thumbnails.DATA};

    public final ContentResolver resolver;

    public VideoThumbnailLoader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public Cursor queryVideoThumbnail(Uri uri) {
        // The last path segment is the video id, e.g. a uri ending in /42 gives the argument "42";
        // a uri with no path segments gives null.
        String idStr = uri.getLastPathSegment();
        String selection = "kind = 1 AND video_id = ?";
        String[] arg = {idStr};
        Cursor cursor =
                resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, selection, arg, null);
        // ContentResolver.query may return null, which is passed on to the caller unchanged.
        return cursor;
    }

    @Override
    public Fetcher createFetcher(Uri uri) {
        return new UriFetcher(resolver, uri, 1);
    }

    @Override
    public DataLoader createFactory(MediaSessionWrapper session) {
        return new Factory(this);
    }
}
