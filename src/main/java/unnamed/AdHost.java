package unnamed;

/**
 * The ad client that a forwarding listener refreshes before each callback: its remote service and
 * where the remote info goes.
 */
public class AdHost {
    public InfoSink infoSink;
    public RemoteAdService service;
}
