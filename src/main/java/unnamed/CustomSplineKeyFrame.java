/*
 * Animates one custom attribute as an oscillation shaped by a curve fit over keyframes. setup
 * builds one row per keyframe from the attribute's values plus two extra values from frameValues,
 * and fits the rows over times scaled by 0.01. setProperty evaluates the fit at progress f and
 * advances a phase, using the next-to-last value as cycles per second and the elapsed nanoseconds.
 * It writes each value times the wave, plus the last value, to the view through the first curve.
 * setup must run before setProperty.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class CustomSplineKeyFrame extends TimeCycleSplineSet {
    public String attributeName;
    public SparseArray curves;
    public SparseArray frameValues;
    public float[] splineValues;

    @Override
    public final void setPoint(float f, float f2, float f3, int i, int i2) {
        throw new RuntimeException("Wrong call for custom attribute");
    }

    @Override
    public final boolean setProperty(float f, long j, View view, AnimationState state) {
        this.curveFit.getPos(f, this.splineValues);
        float[] fArr = this.splineValues;
        float f2 = fArr[fArr.length - 2];
        float f3 = fArr[fArr.length - 1];
        long j2 = j - this.lastTime;
        // On the first call, the phase is seeded from the view's current attribute value, or 0 if
        // that is NaN.
        if (Float.isNaN(this.lastCycle)) {
            this.lastCycle = state.getFloatValue(view, this.attributeName);
            if (Float.isNaN(this.lastCycle)) {
                this.lastCycle = 0.0f;
            }
        }
        // For example, phase 0.25 after 0.1 s (1e8 ns) at 2 cycles per second becomes 0.25 + 0.2 =
        // 0.45; the modulo keeps the phase in the range 0 to 1.
        this.lastCycle = (float) ((((j2 * 1.0E-9d) * f2) + this.lastCycle) % 1.0d);
        this.lastTime = j;
        float wave = calcWave(this.lastCycle);
        this.continuous = false;
        // The animation counts as continuous while any amplitude is non-zero, and also when the
        // cycle rate is non-zero.
        for (int i = 0; i < this.cache.length; i++) {
            this.continuous = (this.splineValues[i] != 0.0f) | this.continuous;
            this.cache[i] = (this.splineValues[i] * wave) + f3;
        }
        PropertyTarget splineCurve = (PropertyTarget) this.curves.valueAt(0);
        ViewUtils.setInterpolatedValue(splineCurve, view, this.cache);
        if (f2 != 0.0f) {
            this.continuous = true;
        }
        return this.continuous;
    }

    @Override
    public final void setup(int i) {
        // curves must hold at least one entry, since its first value sets the dimensionality;
        // frameValues is read at the same indices as curves.
        int splineCount = this.curves.size();
        int dimensionality = ((PropertyTarget) this.curves.valueAt(0)).valueCount();
        double[] times = new double[splineCount];
        this.splineValues = new float[dimensionality + 2];
        this.cache = new float[dimensionality];
        double[][] values = new double[splineCount][dimensionality + 2];
        for (int i2 = 0; i2 < splineCount; i2++) {
            int time = this.curves.keyAt(i2);
            PropertyTarget spline = (PropertyTarget) this.curves.valueAt(i2);
            float[] fArr = (float[]) this.frameValues.valueAt(i2);
            // A keyframe key of 50 becomes time 0.5.
            times[i2] = time * 0.01d;
            spline.getValues(this.splineValues);
            int j2 = 0;
            while (true) {
                float[] fArr2 = this.splineValues;
                if (j2 < fArr2.length) {
                    values[i2][j2] = fArr2[j2];
                    j2++;
                } else {
                    break;
                }
            }
            // The two trailing slots, overwritten after the copy, hold the keyframe's first and
            // second frame values, which setProperty reads as rate and offset.
            values[i2][dimensionality] = fArr[0];
            values[i2][dimensionality + 1] = fArr[1];
        }
        this.curveFit = CurveFits.create(i, times, values);
    }
}
