/*
 * Callback given a map of flags; its keys and values are untyped.
 */
package unnamed;

import java.util.Map;

public interface FlagListener {
    void onFlags(Map flags);
}
