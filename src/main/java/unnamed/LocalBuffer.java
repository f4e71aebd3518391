package unnamed;

import android.media.MediaCodec;

/**
 * One input buffer waiting to be queued into a codec.
 */
public final class LocalBuffer {
    public int index;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
