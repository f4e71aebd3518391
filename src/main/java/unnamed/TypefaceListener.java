/*
 * A callback that is handed a Typeface to apply.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceListener {
    void applyTypeface(Typeface typeface);
}
