/*
 * Holds the play-services Feature named "compliance" at version 1.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class FeatureSpecs {
    public static final Feature compliance = new Feature("compliance", 1L);
}
