/*
 * Exposes one track of a SampleWrapper, chosen by index, as a SampleStream that reads, skips and
 * checks for errors directly on that track's SampleQueue. Reads and skips lock the queue while
 * they inspect its read position and sample arrays, then copy data or advance the position after
 * the lock is released. When nothing could be read or skipped, the wrapper is asked to start any
 * deferred retry. Results are -4 for a filled buffer or end of stream, -5 for a format written to
 * the holder, and -3 for nothing read.
 */
package unnamed;

import java.io.IOException;

public final class TrackSampleStream implements SampleStream {
    public final SampleWrapper owner;
    public final int index;

    public TrackSampleStream(SampleWrapper sampleWrapper, int i) {
        this.owner = sampleWrapper;
        this.index = i;
    }

    @Override // unnamed.SampleStream
    public final void maybeThrowError() {
        try {
            int index = this.index;
            SampleWrapper sampleWrapper = this.owner;
            // Any current DRM session on the queue makes its stored error be thrown first, before
            // loader errors are considered.
            DrmSessionHandle drmSession = sampleWrapper.sampleQueues[index].currentDrmSession;
            if (drmSession != null) {
                throw (DrmSessionException) drmSession.error;
            }
            // Number of failed attempts tolerated before the current load error is rethrown.
            int minRetryCount = sampleWrapper.dataType == 7 ? 6 : 3;
            Loader loader = sampleWrapper.loader;
            // A fatal loader error is thrown whatever the retry count is.
            IOException fatalError = (IOException) loader.fatalError;
            if (fatalError != null) {
                throw fatalError;
            }
            LoadTask currentTask = (LoadTask) loader.currentTask;
            if (currentTask != null) {
                IOException currentError = currentTask.currentError;
                // With the limit of 3, the current error is thrown only once errorCount reaches 4.
                // Below that, the call returns normally.
                if (currentError != null && currentTask.errorCount > minRetryCount) {
                    throw currentError;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked exceptions such as IOException unchanged without
            // declaring them. The RuntimeException return type only lets it follow the throw
            // keyword.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.SampleStream
    public final int skipData(long timeUs) {
        SampleWrapper sampleWrapper = this.owner;
        int index = this.index;
        // A released wrapper skips nothing, and no retry is started because the method returns
        // here.
        if (sampleWrapper.isReleased()) {
            return 0;
        }
        sampleWrapper.maybeNotifyDownstreamFormat(index);
        SampleQueue sampleQueue = sampleWrapper.sampleQueues[index];
        boolean loadingFinished = sampleWrapper.loadingFinished;
        int skipCount;
        synchronized (sampleQueue) {
            int readPosition = sampleQueue.readPosition;
            int relativeIndex = sampleQueue.getRelativeIndex(readPosition);
            int length = sampleQueue.length;
            // Nothing is skipped when every queued sample is already read or when the target lies
            // before the next unread sample.
            if (sampleQueue.readPosition == length || timeUs < sampleQueue.timesUs[relativeIndex]) {
                skipCount = 0;
            } else if (timeUs > sampleQueue.largestQueuedTimestampUs && loadingFinished) {
                skipCount = length - readPosition;
            } else {
                // Otherwise findSampleBefore counts the samples up to timeUs from the read
                // position. Its -1 result is treated as no skip.
                skipCount = sampleQueue.findSampleBefore(relativeIndex, length - readPosition, timeUs, true);
                if (skipCount == -1) {
                    skipCount = 0;
                }
            }
        }
        // The count chosen under the lock is applied after the lock is released.
        sampleQueue.skip(skipCount);
        // A zero skip means no progress, so the wrapper may start a deferred retry for this track.
        if (skipCount == 0) {
            sampleWrapper.maybeStartDeferredRetry(index);
            return 0;
        }
        return skipCount;
    }

    @Override // unnamed.SampleStream
    public final boolean isReady() {
        SampleWrapper sampleWrapper = this.owner;
        // A released wrapper is never ready. Otherwise the queue decides, taking into account
        // whether loading has finished.
        return !sampleWrapper.isReleased() && sampleWrapper.sampleQueues[this.index].isReady(sampleWrapper.loadingFinished);
    }

    @Override // unnamed.SampleStream
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        SampleWrapper sampleWrapper = this.owner;
        int index = this.index;
        // A released wrapper reports nothing read and returns before the retry check further down.
        if (sampleWrapper.isReleased()) {
            return -3;
        }
        sampleWrapper.maybeNotifyDownstreamFormat(index);
        SampleQueue sampleQueue = sampleWrapper.sampleQueues[index];
        boolean loadingFinished = sampleWrapper.loadingFinished;
        // Flag 2 forces the format to be written even when unchanged. Flag 1 peeks without
        // advancing, and flag 4 advances without copying sample data.
        boolean formatRequired = (readFlags & 2) != 0;
        SampleExtrasHolder extrasHolder = sampleQueue.extrasHolder;
        int result;
        int peekResult;
        synchronized (sampleQueue) {
            // Cleared on each call so it is set only when this read stalls on a DRM session.
            buffer.waitingForKeys = false;
            int readPosition = sampleQueue.readPosition;
            result = -4;
            // Every queued sample is consumed. The read either signals end of stream or, if more
            // may arrive, returns a pending format change or nothing.
            if (readPosition == sampleQueue.length) {
                if (loadingFinished || sampleQueue.isLastSampleQueued) {
                    // End of stream.
                    buffer.flags = 4;
                    buffer.timeUs = Long.MIN_VALUE;
                    peekResult = -4;
                } else {
                    Format upstreamFormat = sampleQueue.upstreamFormat;
                    // A format is returned when it is required or when the upstream format differs
                    // from the one last sent downstream.
                    if (upstreamFormat != null && (formatRequired || upstreamFormat != sampleQueue.downstreamFormat)) {
                        sampleQueue.onFormatResult(upstreamFormat, formatHolder);
                        peekResult = -5;
                    } else {
                        peekResult = -3;
                    }
                }
            } else {
                // The sample's format is looked up by its absolute index, absoluteFirstIndex plus
                // readPosition.
                Format format = ((SharedSampleMetadata) sampleQueue.sharedSampleMetadata.get(sampleQueue.absoluteFirstIndex + readPosition)).format;
                if (formatRequired || format != sampleQueue.downstreamFormat) {
                    sampleQueue.onFormatResult(format, formatHolder);
                    peekResult = -5;
                } else {
                    int relativeIndex = sampleQueue.getRelativeIndex(sampleQueue.readPosition);
                    boolean mayReadSample;
                    // Any DRM session on the queue blocks the sample, so the buffer is marked as
                    // waiting for keys and nothing is read.
                    if (sampleQueue.currentDrmSession != null) {
                        int sampleFlags = sampleQueue.flags[relativeIndex];
                        mayReadSample = false;
                    } else {
                        mayReadSample = true;
                    }
                    if (mayReadSample) {
                        int sampleFlags = buffer.flags = sampleQueue.flags[relativeIndex];
                        // The last-sample flag is added only when this is the final queued sample
                        // and no more samples will arrive.
                        if (sampleQueue.readPosition == sampleQueue.length - 1 && (loadingFinished || sampleQueue.isLastSampleQueued)) {
                            // Mark the last sample of the stream.
                            buffer.flags = 0x20000000 | sampleFlags;
                        }
                        buffer.timeUs = sampleQueue.timesUs[relativeIndex];
                        // Size, offset and crypto data are staged in extrasHolder for the data
                        // copy that follows outside the lock.
                        extrasHolder.size = sampleQueue.sizes[relativeIndex];
                        extrasHolder.offset = sampleQueue.offsets[relativeIndex];
                        extrasHolder.cryptoData = sampleQueue.cryptoDatas[relativeIndex];
                        peekResult = -4;
                    } else {
                        buffer.waitingForKeys = true;
                        peekResult = -3;
                    }
                }
            }
        }
        if (peekResult == -4) {
            // End-of-stream results carry no sample data, so nothing is copied and the position is
            // not advanced.
            if (!buffer.getFlag(4)) {
                int peek = readFlags & 1;
                if ((readFlags & 4) == 0) {
                    SampleDataQueue sampleDataQueue = sampleQueue.sampleDataQueue;
                    SampleExtrasHolder holder = sampleQueue.extrasHolder;
                    ParsableByteArray scratch = sampleDataQueue.scratch;
                    // A peek copies the data but keeps both the allocation node and readPosition,
                    // so the next read returns the same sample again.
                    if (peek != 0) {
                        SampleDataQueue.readSampleData(sampleDataQueue.readAllocationNode, buffer, holder, scratch);
                    } else {
                        sampleDataQueue.readAllocationNode = SampleDataQueue.readSampleData(sampleDataQueue.readAllocationNode, buffer, holder, scratch);
                        // Advancing here, after the copy, pairs the new allocation node with the
                        // next sample.
                        sampleQueue.readPosition++;
                    }
                } else if (peek == 0) {
                    sampleQueue.readPosition++;
                }
            }
        } else {
            result = peekResult;
        }
        // Only the -3 nothing-read outcome starts a deferred retry. The -4 and -5 results never
        // do.
        if (result == -3) {
            sampleWrapper.maybeStartDeferredRetry(index);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
