/*
 * Compat implementation that calls the platform View methods directly for transition alpha, layout
 * bounds, transition visibility and matrix transforms, passing each argument through unchanged.
 * The int given to the constructor is handed to ViewDepthCompat.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionApi extends ViewDepthCompat {
    @Override
    public final void setTransitionAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override
    public final float getAlpha(View view) {
        // Returns the transition alpha, which is separate from the view's regular alpha.
        return view.getTransitionAlpha();
    }

    @Override
    public final void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        // Sets all four bounds in one call, in the order left, top, right, bottom.
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }

    @Override
    public final void setTransitionVisibility(View view, int i) {
        view.setTransitionVisibility(i);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        // The matrix is modified in place so that it maps view-local coordinates to on-screen
        // coordinates.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(View view, Matrix matrix) {
        // The matrix is modified in place so that it maps on-screen coordinates to view-local
        // coordinates.
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    public ViewTransitionApi(int i) {
        super(i);
    }
}
