/*
 * Holds two mutable view references, a button mask and an item view, with no logic.
 */
package unnamed;

import android.view.View;

public final class ViewPair {
    public View buttonMask;
    public View itemView;
}
