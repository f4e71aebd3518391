package unnamed;

// Info about a loaded ad, as reported by the remote service.
public class RemoteInfo {
}
