/*
 * Holds one container ViewGroup, set from outside.
 */
package unnamed;

import android.view.ViewGroup;

public class FragmentSlot {
    public ViewGroup container;
}
