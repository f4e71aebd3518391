package unnamed;

/**
 * Holds a fixed time and label; subclasses supply the callback behaviour.
 */
public abstract class TimedEntry implements AdEventCallback2 {

    public final long time;
    public final String label;

    public TimedEntry(long time, String label) {
        this.time = time;
        this.label = label;
    }
}
