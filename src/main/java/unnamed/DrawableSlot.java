package unnamed;

import android.graphics.drawable.Drawable;

// One layer of a cross-fading image: its drawable and its alpha.
public class DrawableSlot {
    public Drawable drawable;
    public int alpha = 255;
}
