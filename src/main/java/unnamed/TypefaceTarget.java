package unnamed;

import android.graphics.Typeface;

/**
 * Text drawn with a typeface; setTypeface tells whether it changed.
 */
public interface TypefaceTarget {
    boolean setTypeface(Typeface typeface);

    void recalculate(boolean force);
}
