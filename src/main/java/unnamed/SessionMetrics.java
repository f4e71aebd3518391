package unnamed;

import android.util.Log;

/**
 * Receives latencies and events, each with its duration in milliseconds.
 */
public class SessionMetrics {
    public void recordLatency(int eventId, long durationMs) {
        Log.d("SessionMetrics", eventId + ": " + durationMs + " ms");
    }

    public void recordEvent(int eventId, long durationMs, String first, String second, String name) {
        Log.d("SessionMetrics", eventId + " " + name + ": " + durationMs + " ms");
    }
}
