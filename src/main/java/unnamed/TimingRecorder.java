package unnamed;

/**
 * Records how long an event took, measured from a start time taken with System.currentTimeMillis.
 */
public interface TimingRecorder {
    void recordTiming(int eventId, long startTime);

    void logEvent(String name, long startTime, int eventId);
}
