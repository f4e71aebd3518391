/*
 * Wraps a timeline and passes its period and window data through unchanged, except that each
 * filled period and window is marked as a placeholder.
 */
package unnamed;

public final class StaticTimeline extends DelegatingTimeline {
    public StaticTimeline(MediaTimeline timeline) {
        super(timeline);
    }

    @Override
    public final PeriodWindow fillPeriod(int periodIndex, PeriodWindow period, boolean setIds) {
        MediaTimeline timeline = this.timeline;
        timeline.fillPeriod(periodIndex, period, setIds);
        period.placeholder = true;
        return period;
    }

    @Override
    public final TimelineWindow fillWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        MediaTimeline timeline = this.timeline;
        timeline.fillWindow(windowIndex, window, defaultPositionProjectionUs);
        window.placeholder = true;
        return window;
    }
}
