package unnamed;

import com.nortalix.bsplayeran.BSPPreferences;

/**
 * An import from the free version; mask bits: 1 settings, 4 server list, 2 stop the free version.
 */
public final class FreeVersionImport {
    public final BSPPreferences prefs;
    public final int mask;

    public FreeVersionImport(BSPPreferences prefs, int mask) {
        this.prefs = prefs;
        this.mask = mask;
    }
}
