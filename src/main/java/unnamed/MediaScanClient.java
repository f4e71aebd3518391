package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Hands one saved file to the media scanner and disconnects when it is done.
 */
public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public String filePath;
    public MediaScannerConnection connection;

    @Override
    public final void onMediaScannerConnected() {
        connection.scanFile(filePath, null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
