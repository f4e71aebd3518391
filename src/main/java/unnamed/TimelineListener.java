package unnamed;

/**
 * A listener for timelines of a {@link TimelineSource}.
 */
public interface TimelineListener {

  /**
   * Called with a source and its timeline.
   *
   * @param source  The source whose timeline changed.
   * @param timeline  The new timeline.
   */
  void onTimelineChanged(TimelineSource source, Timeline timeline);

}
