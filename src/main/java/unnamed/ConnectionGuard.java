package unnamed;

// A service connection waited on under its lock: the pending callback and the bound service.
public class ConnectionGuard {
    public final Object lock = new Object();
    public Object pendingCallback;
    public Object service;
}
