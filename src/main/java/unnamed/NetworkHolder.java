package unnamed;

import java.util.HashMap;

// The message clients of a cast channel, by namespace.
public class NetworkHolder {
    public static final CastLogger LOGGER = new CastLogger("NetworkHolder");
    public final HashMap receivers = new HashMap();
}
