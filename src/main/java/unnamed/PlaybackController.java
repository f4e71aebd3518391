package unnamed;

public interface PlaybackController {
    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    boolean registerListener(q45 listener);

    void seekTo(long position);
}
