package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Cross-fades between two images held in slots by layer id.
 */
public class ImageSwitcher {
    public final int[] ids = {0, 0};
    public final DrawableSlot[] slots = new DrawableSlot[2];
    public final View view;

    public ImageSwitcher(View view) {
        this.view = view;
    }

    public void putDrawable(int id, Drawable drawable) {
        int index = id == ids[1] ? 1 : 0;
        ids[index] = id;
        DrawableSlot slot = new DrawableSlot();
        slot.drawable = drawable;
        slots[index] = slot;
        invalidateSelf();
    }

    public void putView(int id, Drawable drawable) {
        putDrawable(id, drawable);
    }

    public void invalidateSelf() {
        if (view != null) {
            view.invalidate();
        }
    }
}
