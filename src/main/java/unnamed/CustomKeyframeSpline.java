/*
 * Builds a curve from keyframes keyed by percent and applies its values to a view's custom
 * attribute. computeCurve must run first: it fills time and value rows from each keyframe and
 * creates the curve, and setValue then evaluates the curve into the shared buffer and applies it
 * through the first keyframe's property.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class CustomKeyframeSpline extends KeyCycleCurves {

    public SparseArray keyframes;
    public float[] values2;

    @Override
    public final void addPoint(int i, float f) {
        // Points come only from the keyframes, so adding one directly is rejected.
        throw new RuntimeException("call of custom attribute setPoint");
    }

    @Override
    public final void setValue(View view, float value) {
        curve.evaluate(value, values2);
        PropertyTarget prop = (PropertyTarget) keyframes.valueAt(0);
        ViewUtils.applyValues(prop, view, values2);
    }

    @Override
    public final void computeCurve(int i) {
        SparseArray keys = keyframes;
        int nkeys = keys.size();
        int dimension = ((PropertyTarget) keys.valueAt(0)).valueCount();
        double ts[] = new double[nkeys];
        // values2 serves as the read buffer here and as the output buffer for setValue; its size
        // comes from the first keyframe.
        values2 = new float[dimension];
        double values[][] = new double[nkeys][dimension];
        for (int j = 0; j < nkeys; j++) {
            int key = keys.keyAt(j);
            PropertyTarget property = (PropertyTarget) keys.valueAt(j);
            // Keys are percents, so key 25 gives time 0.25.
            ts[j] = key * 0.01D;
            property.readValues(values2);
            for (int k = 0; k < values2.length; k++) {
                values[j][k] = values2[k];
            }
        }

        curve = CurveFits.create(i, ts, values);
    }
}
