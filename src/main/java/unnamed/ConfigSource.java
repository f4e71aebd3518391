package unnamed;

import com.nortalix.bsplayeran.BPlayerEngine;

/**
 * Holds the app's one player engine, which the screens and the service share. The main screen
 * starts its core (init) and closes its media.
 */
public final class ConfigSource {
    public static BPlayerEngine engine = new BPlayerEngine();
}
