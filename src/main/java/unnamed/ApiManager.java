package unnamed;

import java.util.HashMap;

// The connected API clients, by key.
public class ApiManager {
    public final HashMap clientMap = new HashMap();
}
