package unnamed;

import android.view.Surface;

// A video renderer: its output surface and where it reports events.
public class VideoRenderer {
    public Surface outputSurface;
    public PairHolder eventDispatcher;
    public boolean renderedFirstFrame;
    public int droppedBuffers;
    public int skippedBuffers;

    public void updateDroppedBufferCounters(int dropped, int skipped) {
        droppedBuffers += dropped;
        skippedBuffers += skipped;
    }
}
