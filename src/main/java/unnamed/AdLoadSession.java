package unnamed;

// One ad load: its state (1 ready, 2 started), its request and its future.
public class AdLoadSession {
    public final Object lock = new Object();
    public int state = 1;
    public boolean started;
    public AdRequestParcel request;
    public final ResultFuture future = new ResultFuture();
    public LoadProgress progress;
}
