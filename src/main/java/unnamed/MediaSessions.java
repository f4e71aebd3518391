package unnamed;

import java.util.HashMap;

// The started media sessions, by id.
public class MediaSessions {
    public final HashMap<String, MediaSessionWrapper> started = new HashMap<>();

    public void start(String id, MediaSessionWrapper session) {
        started.put(id, session);
    }
}
