/*
 * Single-window, single-period timeline built around one SampleWindowSource. getWindow fills the
 * passed window with that source and marks it as a placeholder. getPeriod fills the passed period
 * with id 0 and the shared PlaceholderUid.UID only when setIds is true. getIndexOfPeriod and
 * getUidOfPeriod resolve only that uid, so any other uid maps to -1.
 */
package unnamed;

public final class PlaceholderTimeline extends MediaTimeline {
    public final SampleWindowSource window;

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    public PlaceholderTimeline(SampleWindowSource source) {
        this.window = source;
    }

    @Override
    public final PeriodWindow getPeriod(int periodIndex, PeriodWindow period, boolean setIds) {
        Integer id = setIds ? Integer.valueOf(0) : null;
        Object uid = setIds ? PlaceholderUid.UID : null;
        int i = 0;
        EmptyPeriodId emptyPeriodId = EmptyPeriodId.INSTANCE;
        // The index arguments are ignored because there is exactly one period; it always points at
        // window 0, matching getWindowCount.
        period.set(id, uid, i, -9223372036854775807L, true);
        return period;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow timelineWindow, long defaultPositionMs) {
        Object placeholder = TimelineWindow.PLACEHOLDER;
        timelineWindow.set(this.window, false, true, null, -9223372036854775807L);
        timelineWindow.isPlaceholder = true;
        return timelineWindow;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return uid == PlaceholderUid.UID ? 0 : -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        return PlaceholderUid.UID;
    }
}
