/*
 * Serves one media item as a progressive source. prepareSourceInternal records the transfer
 * listener and publishes a single-window timeline. createPeriod builds a ProgressivePeriod that
 * reads the item's URI through a fresh DataStream from the allocator, and releasePeriod tears that
 * period down. updateTimelineInfo republishes the timeline when the duration, live flag or dynamic
 * flag changes. mediaItem is read and replaced under the object's lock, so a replaced item is seen
 * by the next period and the next timeline.
 */
package unnamed;

import android.net.Uri;

public final class MediaSourceWrapper extends MediaSourceBase {
    public final SchemaSource drmProvider;
    public final int minRetryCount;
    public final SourceFactory allocator;

    public SampleWindowSource mediaItem;
    public TransferCallback drmSession;
    /**
     * Starts at the sentinel -9223372036854775807L. updateTimelineInfo keeps the old value
     * whenever it is handed that same sentinel.
     */
    public long durationUs;
    /**
     * True from construction until the first updateTimelineInfo. While it is true, refreshTimeline
     * wraps its result in StaticTimeline, and the next updateTimelineInfo always refreshes.
     */
    public boolean isPrepared;
    public boolean isLive;
    public boolean isDynamic;

    public MediaSourceWrapper(SampleWindowSource mediaItem, SourceFactory allocator, SchemaSource drmProvider, FieldInfo metadata, int minRetryCount) {
        this.mediaItem = mediaItem;
        this.allocator = allocator;
        this.drmProvider = drmProvider;
        this.minRetryCount = minRetryCount;
        this.isPrepared = true;
        this.durationUs = -9223372036854775807L;
    }

    @Override
    public final synchronized SampleWindowSource getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public final void releaseSourceInternal() {
    }

    /**
     * Requires playerId to be set. The listener is stored before the first timeline is published,
     * so createPeriod can attach it to every new stream.
     */
    @Override
    public final void prepareSourceInternal(final TransferCallback drmSession) {
        this.drmSession = drmSession;
        Checks.checkStateNotNull(playerId);
        this.refreshTimeline();
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    /**
     * Each period gets its own DataStream, with the stored transfer listener attached when
     * prepareSourceInternal supplied one. Both event dispatchers are bound to periodId, and the
     * URI comes from the item current at this call.
     */
    @Override
    public final PeriodHandle createPeriod(final PeriodId periodId, final BufferAllocator bufferAllocator, final long positionUs) {
        DataStream dataStream = this.allocator.createSource();

        if (this.drmSession != null) {
            dataStream.addTransferListener(this.drmSession);
        }

        Uri uri = getMediaItem().location.uri;

        Object defaults = ProgressivePeriod.DEFAULT_CONFIG;
        Checks.checkStateNotNull(playerId);
        Credentials credentials = new Credentials(20, (ExtractorProvider) this.drmProvider.extractorFactory);
        PeriodEventDispatcher drmEvents = new PeriodEventDispatcher(this.drmEventDispatcher.listeners, periodId);

        PeriodEventDispatcher sourceEvents = new PeriodEventDispatcher(this.eventDispatcher.listeners, periodId);

        long s = AndroidVersion.convertTime(-9223372036854775807L);

        int minRetryCount = this.minRetryCount;

        ProgressivePeriod period = new ProgressivePeriod(uri, dataStream, credentials, drmEvents, sourceEvents, this, bufferAllocator, minRetryCount, s);
        return period;
    }

    /**
     * Sample queues are reset only if the period finished preparing. Then the running load task is
     * cancelled and a PeriodRunnable is queued on the loader's executor before the executor's
     * resource is released. Last, pending handler messages are dropped, the callback is cleared
     * and the period is marked released.
     */
    @Override
    public final void releasePeriod(final PeriodHandle periodHandle) {
        ProgressivePeriod period = (ProgressivePeriod) periodHandle;
        if (period.prepared) {
            for (final SampleBuffer sampleBuffer : period.sampleQueues) {
                sampleBuffer.reset();
                if (sampleBuffer.session != null) {
                    sampleBuffer.session = null;
                    sampleBuffer.format = null;
                }
            }
        }
        OwnerHolder loader = period.loader;
        ReleasingExecutor executor = (ReleasingExecutor) loader.executor;
        final LoadTask task = (LoadTask) loader.currentTask;
        if (task != null) {
            task.cancel(true);
        }
        executor.execute(new PeriodRunnable(period, 3));
        ((ResourceReleaser) executor.releaser).release(executor.resource);
        period.handler.removeCallbacksAndMessages((Object) null);
        period.callback = null;
        period.released = true;
    }

    /**
     * Passing the sentinel keeps the current duration. For example, with durationUs 5000000,
     * isPrepared false and unchanged flags, a call with the sentinel changes nothing and publishes
     * no timeline, while a call with 6000000 stores that value and refreshes. The first call after
     * construction always refreshes because isPrepared is still true; it clears the flag first, so
     * that timeline is not wrapped.
     */
    public final void updateTimelineInfo(long newDurationUs, final boolean live, final boolean dynamic) {
        if (newDurationUs == -9223372036854775807L) {
            newDurationUs = this.durationUs;
        }

        if (this.isPrepared || this.durationUs != newDurationUs || this.isLive != live || this.isDynamic != dynamic) {
            this.durationUs = newDurationUs;
            this.isLive = live;
            this.isDynamic = dynamic;
            this.isPrepared = false;
            this.refreshTimeline();
        }
    }

    /**
     * Uses durationUs as both the period and the window duration, and passes the item's liveConfig
     * only when isDynamic is set.
     */
    public final void refreshTimeline() {
        Object uid = SingleWindowTimeline.DEFAULT_UID;
        SampleWindowSource item = this.getMediaItem();
        SingleWindowTimeline singleWindow = new SingleWindowTimeline(this.durationUs, this.durationUs, this.isLive, item, this.isDynamic ? item.liveConfig : null);

        PlaybackTimeline timeline = singleWindow;
        if (this.isPrepared) {
            timeline = new StaticTimeline(singleWindow);
        }

        refreshSourceInfo(timeline);
    }

    @Override
    public final synchronized void updateMediaItem(final SampleWindowSource mediaItem) {
        this.mediaItem = mediaItem;
    }
}
