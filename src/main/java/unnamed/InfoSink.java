package unnamed;

// Holds the last remote info an ad client reported.
public class InfoSink {
    public RemoteInfo info;

    public void update(RemoteInfo info) {
        this.info = info;
    }
}
