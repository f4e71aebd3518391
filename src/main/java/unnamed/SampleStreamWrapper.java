/*
 * Wraps a sample stream so that reads stop at the owner's endTime. While the owner has a reset
 * pending, reads and skips return -3 without touching the delegate. Once a buffer reaches the
 * boundary, the wrapper marks it with flag 4, returns -4, and keeps doing so, because
 * endOfStreamSent never resets. A -5 result, which fills output.format, gets its encoder delay and
 * padding adjusted.
 */
package unnamed;

public final class SampleStreamWrapper implements SampleStream {
    public boolean endOfStreamSent;
    public final SampleStream delegate;
    public final SampleStreamHolder owner;

    public SampleStreamWrapper(SampleStreamHolder owner, SampleStream delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    @Override
    public final boolean isReady() {
        return !this.owner.isResetPending() && this.delegate.isReady();
    }

    @Override
    public final int readData(FormatHolder output, DecoderInputBuffer buffer, int readFlags) {
        SampleStreamHolder holder = this.owner;
        if (holder.isResetPending()) {
            return -3;
        }
        // After the cutoff fires once, every later read returns this marked buffer without reading
        // the delegate.
        if (this.endOfStreamSent) {
            buffer.flags = 4;
            return -4;
        }
        // The current time is sampled before the delegate read, and it feeds the -3 branch of the
        // cutoff test below.
        long currentTime = holder.getCurrentTime();
        int trackCursor = this.delegate.readData(output, buffer, readFlags);
        if (trackCursor != -5) {
            long boundary = holder.endTime;
            // The cutoff applies only when endTime is set. It fires when a -4 read's timeUs
            // reaches the boundary, or when a -3 read happens while the current time is
            // Long.MIN_VALUE and the buffer is not waiting for keys. For example, with a boundary
            // of 5000000 and timeUs of 5000000, the buffer is cleared and -4 is returned.
            if (boundary != Long.MIN_VALUE && ((trackCursor == -4 && buffer.timeUs >= boundary) || (trackCursor == -3 && currentTime == Long.MIN_VALUE && !buffer.waitingForKeys))) {
                // Clearing discards the sample that crossed the boundary, so none of its data
                // reaches the caller.
                buffer.clear();
                buffer.flags = 4;
                this.endOfStreamSent = true;
                return -4;
            }
            return trackCursor;
        }
        Format format = (Format) output.format;
        // getClass acts as a null check on the format delivered with the -5 result.
        format.getClass();
        int encoderDelay = format.encoderDelay;
        int encoderPadding = format.encoderPadding;
        // When delay and padding are both zero, the format is returned untouched. Otherwise
        // padding keeps its value, and delay is zeroed if endTime is set. For example, delay 529
        // and padding 0 with endTime set yield a rebuilt format with both at 0.
        if (encoderPadding == 0) {
            if (encoderDelay == 0) {
                return -5;
            }
            encoderPadding = 0;
        }
        if (holder.endTime != Long.MIN_VALUE) {
            encoderDelay = 0;
        }
        TrackFormat formatBuilder = new TrackFormat(format);
        formatBuilder.encoderPadding = encoderPadding;
        formatBuilder.encoderDelay = encoderDelay;
        output.format = new Format(formatBuilder);
        return -5;
    }

    @Override
    public final int skipData(long lookahead) {
        // A pending reset skips nothing and returns -3, matching how readData behaves in that
        // state.
        return this.owner.isResetPending() ? -3 : this.delegate.skipData(lookahead);
    }
}
