/*
 * Callback that receives a bitmap together with an int kind.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void deliver(int kind, Bitmap bitmap);
}
