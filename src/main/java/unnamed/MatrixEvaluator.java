/*
 * Animates between two Matrix values for a FloatingButtonBase. Each evaluate call stores the
 * animation fraction on the target, then blends the nine entries of the start and end matrices
 * into one reused result matrix.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final FloatingButtonBase target;
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    public MatrixEvaluator(FloatingButtonBase damageIndicatorDrawable) {
        this.target = damageIndicatorDrawable;
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        Matrix matrix = (Matrix) obj;
        Matrix matrix2 = (Matrix) obj2;
        this.target.animationFraction = f;
        matrix.getValues(this.startValues);
        matrix2.getValues(this.endValues);
        for (int i = 0; i < 9; i++) {
            float[] fArr = this.endValues;
            float f2 = fArr[i];
            float f3 = this.startValues[i];
            // Each end entry is read into f2 before its slot is overwritten with
            // ListUtil.interpolate(end, start, fraction, start).
            fArr[i] = ListUtil.interpolate(f2, f3, f, f3);
        }
        this.tempMatrix.setValues(this.endValues);
        // The same Matrix instance is returned on every call, so each call overwrites the
        // previously returned result.
        return this.tempMatrix;
    }
}
