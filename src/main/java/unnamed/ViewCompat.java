/*
 * Static helpers over View that move insets between WindowInsetsCompat and the platform
 * WindowInsets, wrapping and unwrapping them at each call.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

// View helpers that work on the wrapped insets.
public class ViewCompat {
    // per-view state kept by the view helpers
    public static final WeakHashMap propertyMap = new WeakHashMap();

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        // The platform returns null while the view is not attached, and that null is passed on
        // rather than wrapped.
        return insets == null ? null : new WindowInsetsCompat(insets);
    }

    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsets unwrapped = insets.toWindowInsets();
        // Wrapped insets with no platform counterpart go back to the caller untouched.
        if (unwrapped != null) {
            WindowInsets result = view.onApplyWindowInsets(unwrapped);
            // When the view hands back equal insets, the caller's own wrapper is returned instead
            // of a new one.
            if (!result.equals(unwrapped)) {
                return new WindowInsetsCompat(result);
            }
        }
        return insets;
    }
}
