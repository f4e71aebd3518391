/*
 * Single-method callback that is handed one bitmap through onBitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapReceiver {
    void onBitmap(Bitmap bitmap);
}
