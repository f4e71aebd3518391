package unnamed;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues input buffers into a media codec from a handler thread; the first error is kept for the
 * caller.
 */
public final class CodecHolder {
    public static final Object CRYPTO_LOCK = new Object();
    public static final ArrayDeque BUFFER_POOL = new ArrayDeque();

    public final MediaCodec mediaCodec;
    public final AtomicReference pendingException = new AtomicReference();
    public final ConditionVariable flushCondition = new ConditionVariable();

    public CodecHolder(MediaCodec mediaCodec) {
        this.mediaCodec = mediaCodec;
    }
}
