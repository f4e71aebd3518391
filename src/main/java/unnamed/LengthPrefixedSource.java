/*
 * Wraps an upstream source whose data comes in chunks of chunkSize bytes, each chunk followed by a
 * metadata block. Each metadata block starts with a length byte. read passes chunk bytes through
 * unchanged. At each chunk boundary it reads the length byte and that many 16-byte blocks, strips
 * trailing zeros and emits the rest as one metadata sample to trackOutput. open and close are
 * unsupported; the URI, headers and transfer listeners are forwarded upstream.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class LengthPrefixedSource implements StreamSource {
    
    public final StreamSource upstream;
    public final int chunkSize;
    public final MetadataLoadable trackOutput;
    public final byte[] lengthBuffer;
    /**
     * Bytes left in the current chunk. It starts at chunkSize, so the first read returns data
     * straight away, with no length byte before it.
     */
    public int remaining;
    
    public LengthPrefixedSource(StreamSource upstream, int chunkSize, MetadataLoadable trackOutput) {
        boolean valid = false;
        // A chunkSize of zero or less fails checkArgument.
        if (chunkSize > 0) {
            valid = true;
        }
        Checks.checkArgument(valid);
        this.upstream = upstream;
        this.chunkSize = chunkSize;
        this.trackOutput = trackOutput;
        this.lengthBuffer = new byte[1];
        remaining = chunkSize;
    }
    
    @Override
    public final long open(SourceSpec spec) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }
    
    @Override
    public final int read(int offset, byte[] buffer, int length) throws IOException {
        ByteReader up = upstream;
        int rm = remaining;
        if (rm == 0) {
            byte[] lb = lengthBuffer;
            if (up.read(0, lb, 1) == -1) {
                return -1;
            }
            // the length byte counts blocks of 16 bytes
            int chlen = (lb[0] & 255) << 4;
            // For example, a length byte of 3 gives 48 bytes, and the maximum of 255 gives 4080. A
            // zero byte means no metadata, and the next chunk follows at once.
            if (chlen != 0) {
                byte[] chdata = new byte[chlen];
                int rmn = chlen;
                int c = 0;
                // Loops because upstream may return fewer bytes than asked. End of stream
                // mid-block returns -1 with remaining still 0, so the next call reads a new length
                // byte.
                while (rmn > 0) {
                    int r = up.read(c, chdata, rmn);
                    if (r == -1) {
                        return -1;
                    }
                    c += r;
                    rmn -= r;
                }
                // drop trailing zero padding
                while (chlen > 0 && chdata[chlen - 1] == (byte) 0) {
                    chlen--;
                }
                if (chlen > 0) {
                    ParsableBytes pd = new ParsableBytes(chdata, chlen);
                    MetadataLoadable to = trackOutput;
                    // The first metadata sample is stamped at seekTimeUs. Later ones use the
                    // larger of the largest queued timestamp and seekTimeUs.
                    long ts = !to.metadataSeen ? to.seekTimeUs : Math.max(to.mediaPeriod.largestQueuedTimestampUs(true), to.seekTimeUs);
                    int pdsize = pd.bytesLeft();
                    SampleOutput outp = to.metadataOutput;
                    outp.getClass();
                    outp.sampleData(pdsize, pd);
                    // The sample covers all pdsize bytes just written, at offset 0, with flags 1
                    // and no crypto data.
                    outp.sampleMetadata(ts, 1, pdsize, 0, null);
                    to.metadataSeen = true;
                }
            }
            // Reset even when the block was empty or all zeros, so a new chunk always starts after
            // the prefix.
            rm = chunkSize;
            remaining = rm;
        }
        // Capped at remaining so one call never crosses a chunk boundary. For example, with
        // remaining 30 and length 64, at most 30 bytes are read.
        int r = up.read(offset, buffer, Math.min(rm, length));
        if (r != -1) {
            remaining -= r;
        }
        return r;
    }
    
    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }
    
    @Override
    public final void addTransferListener(TransferCallback listener) {
        listener.getClass();
        upstream.addTransferListener(listener);
    }
    
    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }
}
