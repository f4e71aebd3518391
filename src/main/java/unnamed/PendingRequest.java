package unnamed;

/**
 * The playback a stream download paused: it resumes unless it was already paused (done).
 */
public final class PendingRequest {
    public final Object playback;
    public final boolean done;

    public PendingRequest(Object playback, boolean done) {
        this.playback = playback;
        this.done = done;
    }
}
