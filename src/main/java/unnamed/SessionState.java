/*
 * Holds the player handle and the queue tracker; its notify and send methods have empty bodies.
 */
package unnamed;

// The analytics state of a playback session.
public class SessionState {
    /**
     * Builds a fresh EventSnapshot on each call and never reuses one.
     */
    public EventSnapshot readingEventTime() {
        return new EventSnapshot();
    }
    public PlayerHandle player;
    public FutureState queueTracker;
    public void notifyPeriodEvent(Integer windowIndex, MediaPeriodId periodId, PeriodInfo info) {
    }
    public void sendEvent(EventSnapshot time, int eventType, Object event) {
    }
}
