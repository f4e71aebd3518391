/*
 * Plays several child sources as one. Each merged period bundles one child period per source,
 * placed using per-period, per-child offsets. Preparing starts every child with its array index as
 * id. Each arriving timeline must have as many periods as the first one, and the first child's
 * timeline is published only after every child has reported. A period-count mismatch is stored and
 * thrown later from maybeThrowSourceInfoRefreshError.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class MergingMediaSource extends CompositeSource {
    public static final SampleWindowSource defaultMediaItem;
    public final PlaybackSource[] mediaSources;
    /**
     * Children whose timeline has not arrived yet. When this list is empty, the merged timeline
     * can be published.
     */
    public final ArrayList pendingSources;
    /**
     * Holds the period count of the first reported timeline, or -1 before any timeline has
     * arrived. Later timelines are compared against it.
     */
    public int primaryTimelineIndex;
    public TimelineMergeException pendingError;
    /**
     * One list per child of (child id, child period) entries in creation order. Positions line up
     * across the children because createPeriod appends to every list in the same call.
     */
    public final ArrayList pendingPeriods;
    public final MediaTimeline[] timelines;
    /**
     * Indexed as [period][child]. It starts as a zero-length array and is allocated once the
     * period count is known.
     */
    public long[][] periodOffsets;

    public MergingMediaSource(LoaderFactory playerId, PlaybackSource... mediaSources) {
        this.mediaSources = mediaSources;
        this.pendingSources = new ArrayList((Collection)Arrays.asList((Object[])mediaSources));
        this.primaryTimelineIndex = -1;
        this.pendingPeriods = new ArrayList(mediaSources.length);
        for (int i = 0; i < mediaSources.length; ++i) {
            this.pendingPeriods.add(new ArrayList());
        }
        this.timelines = new MediaTimeline[mediaSources.length];
        this.periodOffsets = new long[0][];
        new HashMap();
        ArgumentChecks.checkArgument(new SmallArrayMap(1).isEmpty());
    }

    @Override
    public final PlaybackPeriod createPeriod(final PeriodId id, final BufferAllocator allocator, final long startPosition) {
        final int length = this.mediaSources.length;
        final PlaybackPeriod[] periods = new PlaybackPeriod[length];
        // The period's position in the first child's timeline selects the matching period uid in
        // every other child, so every timeline must have arrived first. Example: periodIndex 2
        // asks each child for the uid at index 2 and subtracts periodOffsets[2][i] from
        // startPosition.
        final int periodIndex = this.timelines[0].indexOfPeriod(id.periodUid);
        for (int i = 0; i < length; ++i) {
            final PeriodId childId = id.withPeriodUid(this.timelines[i].periodUidAt(periodIndex));
            periods[i] = this.mediaSources[i].createPeriod(childId, allocator, startPosition - this.periodOffsets[periodIndex][i]);
            ((List)this.pendingPeriods.get(i)).add(new PeriodWithId(childId, periods[i]));
        }
        return new MergedPeriod(this.periodOffsets[periodIndex], periods);
    }

    @Override
    public final SampleWindowSource getMediaItem() {
        if (this.mediaSources.length > 0) {
            return this.mediaSources[0].getMediaItem();
        }
        return MergingMediaSource.defaultMediaItem;
    }

    @Override
    public final void prepareSourceInternal(final TransferObserver observer) {
        this.transferObserver = observer;
        int sdkVersion = PlatformUtil.sdkVersion;
        Looper looper = Looper.myLooper();
        // The calling thread must have a Looper, because the event handler is bound to it.
        NullChecks.requireNonNull(looper);
        this.eventHandler = new Handler(looper, (Handler.Callback)null);
        for (int i = 0; i < this.mediaSources.length; ++i) {
            // The child's index i is its id, and it comes back as the Integer id in the child
            // callbacks.
            this.prepareChildSource(i, this.mediaSources[i]);
        }
    }

    @Override
    public final void releasePeriod(final PlaybackPeriod period) {
        final MergedPeriod mergedPeriod = (MergedPeriod)period;
        for (int i = 0; i < this.mediaSources.length; ++i) {
            final List list = (List)this.pendingPeriods.get(i);
            for (int j = 0; j < list.size(); ++j) {
                if (((PeriodWithId)list.get(j)).period.equals(period)) {
                    list.remove(j);
                    break;
                }
            }
            final PlaybackSource source = this.mediaSources[i];
            PlaybackPeriod childPeriod;
            // Offset wrappers are unwrapped so each child releases the period object it created.
            if ((childPeriod = mergedPeriod.periods[i]) instanceof OffsetPeriod) {
                childPeriod = ((OffsetPeriod)childPeriod).wrapped;
            }
            source.releasePeriod(childPeriod);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        // Resetting the timelines, the period count, the error and the pending list returns the
        // source to its state before preparation, so a new preparation waits for every child
        // again.
        Arrays.fill((Object[])this.timelines, (Object)null);
        this.primaryTimelineIndex = -1;
        this.pendingError = null;
        this.pendingSources.clear();
        Collections.addAll((Collection)this.pendingSources, (Object[])this.mediaSources);
    }

    @Override
    public final void updateMediaItem(final SampleWindowSource sampleWindowSource) {
        this.mediaSources[0].updateMediaItem(sampleWindowSource);
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            // A stored period-count mismatch is thrown before any error from the children.
            final TimelineMergeException pendingError = this.pendingError;
            if (pendingError != null) {
                throw pendingError;
            }
            for (ChildSourceEntry entry : (Collection<ChildSourceEntry>) this.childSources.values()) {
                entry.source.maybeThrowSourceInfoRefreshError();
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns, and this throw only satisfies the compiler.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void onChildSourceInfoRefreshed(final Object id, final PlaybackSource mediaSource, final MediaTimeline timeline) {
        final Integer index = (Integer)id;
        // Once a mismatch has been recorded, further child timelines are ignored.
        if (this.pendingError != null) {
            return;
        }
        int periodCount;
        if (this.primaryTimelineIndex == -1) {
            periodCount = timeline.periodCount();
            this.primaryTimelineIndex = periodCount;
        }
        else {
            final int childPeriodCount = timeline.periodCount();
            periodCount = this.primaryTimelineIndex;
            // Example: the first child reported 3 periods and this one reports 2, so the merge
            // fails and this timeline is not stored.
            if (childPeriodCount != periodCount) {
                this.pendingError = new TimelineMergeException();
                return;
            }
        }
        if (this.periodOffsets.length == 0) {
            // Allocated only once and zero-filled, with one row per period and one column per
            // child.
            this.periodOffsets = new long[periodCount][this.timelines.length];
        }
        this.pendingSources.remove(mediaSource);
        this.timelines[index] = timeline;
        if (this.pendingSources.isEmpty()) {
            // The merged source exposes the first child's timeline once every child has reported.
            this.refreshSourceInfo(this.timelines[0]);
        }
    }

    @Override
    public final PeriodId getMediaPeriodIdForChildMediaPeriodId(final Object id, final PeriodId childId) {
        final Integer index = (Integer)id;
        final List list = (List)this.pendingPeriods.get(index);
        // Finds the child id's position in that child's list and returns the id at the same
        // position in the first child's list. Returns null when the id is not found.
        for (int i = 0; i < list.size(); ++i) {
            if (((PeriodWithId)list.get(i)).id.equals(childId)) {
                return ((PeriodWithId)((List)this.pendingPeriods.get(0)).get(i)).id;
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        final ColorInfoEntry defaultEntry = ColorInfo.DEFAULT;
        final ColorDefaults emptyDefaults = ColorDefaults.EMPTY;
        final List emptyList = Collections.EMPTY_LIST;
        final RangeDefaults defaultRange = RangeDefaults.DEFAULT;
        // Fallback media item that getMediaItem returns when there are no children.
        defaultMediaItem = new SampleWindowSource("MergingMediaSource", new ClippingSpec(), null, new LiveSpec(), RequestInfo.EMPTY);
    }
}
