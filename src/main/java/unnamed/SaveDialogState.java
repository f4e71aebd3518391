package unnamed;

/**
 * The player's "save stream" job: the screen, the paused playback to resume, and the download
 * with its progress dialog and wake lock.
 */
public final class SaveDialogState {
    public Object task;
    public Object playback;
    public Object pendingRequest;
    public Object progressDialog;
    public Object downloader;
    public Object wakeLock;
}
