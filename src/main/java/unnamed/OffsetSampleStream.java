/*
 * Wraps another sample stream and shifts its timeline by offsetUs. Target times are lowered by the
 * offset before skipping upstream, and the timestamps of read buffers are raised by it. Readiness
 * and errors pass straight through.
 */
package unnamed;

public final class OffsetSampleStream implements SampleStream {
    public final long offsetUs;
    public final SampleStream upstream;

    public OffsetSampleStream(SampleStream sampleStream, long j) {
        this.upstream = sampleStream;
        this.offsetUs = j;
    }

    @Override // unnamed.SampleStream
    public final int skipData(long j) {
        // Converts to the upstream timeline: with an offset of 1000 and a target of 5000, the
        // upstream skips to 4000.
        return this.upstream.skipData(j - this.offsetUs);
    }

    @Override // unnamed.SampleStream
    public final boolean isReady() {
        return this.upstream.isReady();
    }

    @Override // unnamed.SampleStream
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        int readData = this.upstream.readData(formatHolder, decoderInputBuffer, i);
        // Only a -4 result leaves a time in the buffer to shift. The -5 format result and the -3
        // nothing-read result leave the buffer time untouched.
        if (readData == -4) {
            decoderInputBuffer.timeUs += this.offsetUs;
        }
        return readData;
    }

    @Override // unnamed.SampleStream
    public final void maybeThrowError() {
        this.upstream.maybeThrowError();
    }
}
