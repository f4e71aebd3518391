/*
 * Contract for reading playback position, duration and state, seeking, and registering a
 * LoadPosition listener.
 */
package unnamed;

public interface PlaybackController {
    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    boolean registerListener(LoadPosition listener);

    void seekTo(long position);
}
