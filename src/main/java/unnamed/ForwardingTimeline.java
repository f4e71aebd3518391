/*
 * Delegates every Timeline query to the wrapped timeline given at construction. The six counting
 * and index-navigation methods are final. getIndexOfPeriod, getUidOfPeriod, getPeriod and
 * getWindow can be overridden, which lets subclasses change period uids or window and period
 * contents while keeping the wrapped timeline's structure.
 */
package unnamed;

/**
 * Forwards all {@link Timeline} calls to another timeline.
 */
public abstract class ForwardingTimeline extends Timeline {

  /**
   * Set once; every call reads through it, so later changes in this timeline show up at once.
   */
  public final Timeline timeline;

  /**
   * @param timeline The timeline to which all calls are forwarded.
   */
  public ForwardingTimeline(Timeline timeline) {
    this.timeline = timeline;
  }

  @Override
  public final int getWindowCount() {
    return timeline.getWindowCount();
  }

  @Override
  public final int getPeriodCount() {
    return timeline.getPeriodCount();
  }

  @Override
  public final int getLastWindowIndex(boolean shuffleModeEnabled) {
    return timeline.getLastWindowIndex(shuffleModeEnabled);
  }

  @Override
  public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
    return timeline.getFirstWindowIndex(shuffleModeEnabled);
  }

  @Override
  public final int getNextWindowIndex(
      int periodIndex, int repeatMode, boolean shuffleModeEnabled) {
    // The first argument is passed through in the same position, whatever its name here.
    return timeline.getNextWindowIndex(periodIndex, repeatMode, shuffleModeEnabled);
  }

  @Override
  public final int getWindowIndexOfPeriod(int periodIndex) {
    return timeline.getWindowIndexOfPeriod(periodIndex);
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    return timeline.getIndexOfPeriod(uid);
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    return timeline.getUidOfPeriod(periodIndex);
  }

  @Override
  public PeriodWindow getPeriod(
      int periodIndex, PeriodWindow period, boolean setIds) {
    // Returns whatever the wrapped timeline returns for the caller's period object; subclasses can
    // override this to adjust the result.
    return timeline.getPeriod(periodIndex, period, setIds);
  }

  @Override
  public TimelineWindow getWindow(
      int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
    return timeline.getWindow(
        windowIndex, window, defaultPositionProjectionUs);
  }

}
