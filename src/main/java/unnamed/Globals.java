/*
 * Holds the play-services Feature named "default" at version 1.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class Globals {
    public static final Feature DEFAULT = new Feature("default", 1L);
}
