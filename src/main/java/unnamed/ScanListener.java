/*
 * Callbacks for a media scan: status, progress as current of total, per-item results, I/O and
 * per-path errors, and completion.
 */
package unnamed;

import java.io.IOException;

public interface ScanListener {
    void onStatus(int status);
    void onProgress(int current, int total);
    void onDone(long mediaId, boolean isNew);
    void onError(IOException error);
    void onFailure(String path, Exception error);
    void onComplete();
}
