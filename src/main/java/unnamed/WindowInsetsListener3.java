/*
 * Callback that receives a view, its WindowInsetsCompat and Bounds, and returns a
 * WindowInsetsCompat.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener3 {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, Bounds bounds);
}
