package unnamed;

// The personalised-ads consent: -1 reset, 1 given, 0 unknown; and when it was set.
public class ConsentTracker {
    public int state;
    public long timestamp;

    public void update(int state, long timestamp) {
        this.state = state;
        this.timestamp = timestamp;
    }
}
