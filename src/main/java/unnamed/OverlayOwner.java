package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable shown in the overlay of the view it is attached to.
 */
public class OverlayOwner {
    public Drawable drawable;
}
