/*
 * Float animation that, for each fraction, writes the interpolated value into slot 0 of its values
 * array and passes that array, the target and the view to ViewUtils.setValues.
 */
package unnamed;

import android.view.View;

public final class ViewFloatAnimation extends FloatAnimationBase {
    public PropertyTarget target;
    public float[] values;

    public ViewFloatAnimation() {
    }

    @Override // unnamed.FloatAnimationBase
    public final void setTarget(PropertyTarget propertyTarget) {
        this.target = propertyTarget;
    }

    @Override // unnamed.FloatAnimationBase
    public final void applyValue(View view, float f) {
        // values must hold a non-empty array before applyValue runs; the constructor leaves it
        // null.
        float[] values = this.values;
        values[0] = interpolate(f);
        ViewUtils.setValues(this.target, view, values);
    }
}
