/*
 * Pairs a bundle with a list of control categories; both references are final.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/**
 * The control categories that media routes are picked by.
 */
public final class MediaRouteFilter {
    /**
     * Shared instance whose list is Collections.EMPTY_LIST, so adding categories to it throws
     * UnsupportedOperationException.
     */
    public static final MediaRouteFilter EMPTY = new MediaRouteFilter(new Bundle(), Collections.EMPTY_LIST);
    public final Bundle bundle;
    public final List controlCategories;

    public MediaRouteFilter(Bundle bundle, List controlCategories) {
        this.bundle = bundle;
        this.controlCategories = controlCategories;
    }
}
