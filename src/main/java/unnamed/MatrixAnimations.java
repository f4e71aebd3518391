/*
 * Static helper that passes the given matrix straight to ImageView.animateTransform on the given
 * view.
 */
package unnamed;

import android.graphics.Matrix;
import android.widget.ImageView;

public abstract class MatrixAnimations
{
    public static void animateTransform(ImageView imageView, Matrix matrix)
    {
        imageView.animateTransform(matrix);
    }
}
