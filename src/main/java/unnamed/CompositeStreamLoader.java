/*
 * Merges several PlaybackController loaders. Each is paired with its list of track types in a
 * TrackedStream. Every query takes the minimum over the wrapped loaders and skips any loader that
 * reports Long.MIN_VALUE. getCurrentPosition prefers streams that expose track type 1, 2 or 4, and
 * it caches that result for later calls in which none of those streams has a value.
 * registerListener keeps forwarding to the loaders that lag behind until none reports progress.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 *
 * A composite {@link PlaybackController} that aggregates one or more {@link PlaybackController}s.
 */
public final class CompositeStreamLoader implements PlaybackController {

    /**
     * Fixed sequence of TrackedStream built once in the constructor; the methods below only read
     * it.
     */
    public final ColorDefaults streams;
    /**
     * -9223372036854775807 (Long.MIN_VALUE + 1) marks "nothing cached". This keeps it apart from
     * Long.MIN_VALUE, which the loaders return when they have no value.
     */
    public long cachedNextLoadPositionUs;

    /**
     * Creates {@link PlaybackController}.
     *
     * @param streamSources  The wrapped loaders.
     * @param streamFilters  The exposed track types for each stream.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public CompositeStreamLoader(
            List<? extends PlaybackController> streamSources, List<List<Integer>> streamFilters) {
        ErrorReporter.checkNonNegative(4, "initialCapacity");
        // Starts with room for 4 elements and grows only as streams are appended.
        Object[] elements = new Object[4];
        int count = 0;
        // Both lists must have the same size, because the i-th filter list belongs to the i-th
        // loader.
        Preconditions.checkArgument(streamSources.size() == streamFilters.size());
        for (int i = 0; i < streamSources.size(); i++) {
            TrackedStream compositeMediaPeriod =
                    new TrackedStream(
                            streamSources.get(i),
                            streamFilters.get(i));
            // Example: appending a fifth stream when the array length is 4 asks for a larger
            // capacity and copies the array.
            int capacity = CapacityUtils.expandedCapacity(elements.length, count + 1);
            if (capacity > elements.length) {
                elements = Arrays.copyOf(elements, capacity);
            }
            elements[count++] = compositeMediaPeriod;
        }
        this.streams = ColorInfo.fromArray(count, elements);
        cachedNextLoadPositionUs = -9223372036854775807L;
    }

    @Override
    public final long getCurrentPosition() {
        long minTime = Long.MAX_VALUE;
        long minContinuloadTime = Long.MAX_VALUE;
        for (int i = 0; i < streams.count; i++) {
            TrackedStream compositeMediaPeriod = (TrackedStream) streams.get(i);
            long periodTime = compositeMediaPeriod.loader.getCurrentPosition();
            ColorInfo trackTypes = compositeMediaPeriod.trackTypes;
            // Streams exposing track type 1, 2 or 4 take precedence
            boolean isContinue = trackTypes.contains(1) || trackTypes.contains(2) || trackTypes.contains(4);
            // Only preferred streams that report a real value count here; a MIN_VALUE is ignored.
            if (isContinue && periodTime != Long.MIN_VALUE) {
                minContinuloadTime = Math.min(minContinuloadTime, periodTime);
            }
            if (periodTime != Long.MIN_VALUE) {
                minTime = Math.min(minTime, periodTime);
            }
        }
        // Example: stream A (types [1]) reports 500 and stream B (types [3]) reports 200. The
        // result is 500, which is cached. If A later reports MIN_VALUE and B reports 300, the
        // cached 500 is returned instead of 300.
        if (minContinuloadTime != Long.MAX_VALUE) {
            cachedNextLoadPositionUs = minContinuloadTime;
            return minContinuloadTime;
        } else if (minTime != Long.MAX_VALUE) {
            return cachedNextLoadPositionUs != -9223372036854775807L
                    ? cachedNextLoadPositionUs
                    : minTime;
        } else {
            // Every loader reported MIN_VALUE, so the composite reports no value too.
            return Long.MIN_VALUE;
        }
    }

    @Override
    public final boolean registerListener(LoadPosition listener) {
        // Records whether any pass made progress; that becomes the return value.
        boolean prevSyncFound = false;
        boolean iterationFound;
        do {
            // Recomputed on each pass, because forwarding the listener can change what the loaders
            // report.
            long lastTime = getDuration();
            if (lastTime == Long.MIN_VALUE) {
                return prevSyncFound;
            }
            iterationFound = false;
            for (int i = 0; i < streams.count; i++) {
                TrackedStream period = (TrackedStream) streams.get(i);
                long periodTime = period.loader.getDuration();
                // A loader also gets the listener when its value is at or before the listener's
                // positionUs, not only when it equals the minimum.
                boolean isRefresh = periodTime != Long.MIN_VALUE && periodTime <= listener.positionUs;
                if (periodTime == lastTime || isRefresh) {
                    iterationFound |= period.loader.registerListener(listener);
                }
            }
            prevSyncFound |= iterationFound;
        } while (iterationFound);
        return prevSyncFound;
    }

    @Override
    public final long getDuration() {
        long minTime = Long.MAX_VALUE;
        for (int i = 0; i < streams.count; i++) {
            TrackedStream compositeMediaPeriod = (TrackedStream) streams.get(i);
            long periodTime = compositeMediaPeriod.loader.getDuration();
            if (periodTime != Long.MIN_VALUE)
                minTime = Math.min(minTime, periodTime);
        }
        // The minimum of the real values, or MIN_VALUE when no loader has one.
        return minTime == Long.MAX_VALUE ? Long.MIN_VALUE : minTime;
    }

    @Override
    public final void seekTo(long positionUs) {
        for (int i = 0; i < streams.count; i++)
            ((TrackedStream) streams.get(i)).seekTo(positionUs);
    }

    @Override
    public final boolean isPlaying() {
        // True as soon as any loader reports playing.
        for (int i = 0; i < streams.count; i++) {
            if (((TrackedStream) streams.get(i)).loader.isPlaying())
                return true;
        }
        return false;
    }

}
