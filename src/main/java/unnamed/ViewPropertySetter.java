/*
 * Per-frame view animation step in which type picks one View property to set from computeValue.
 * The mapping is 0 alpha, 1 elevation, 2 rotation, 3 rotationX, 4 rotationY, 5 scaleX, 6 scaleY, 7
 * translationX, 8 translationY, and any other value translationZ. After writing the property,
 * applyFrame returns the inherited shouldContinue flag.
 */
package unnamed;

import android.view.View;

public final class ViewPropertySetter extends ViewAnimationBase {
    /**
     * Fixed at construction; selects which property applyFrame writes on every frame.
     */
    public final int type;

    public ViewPropertySetter(int type) {
        super();
        this.type = type;
    }

    @Override
    public final boolean applyFrame(float progress, long frameTimeMs, View view, AnimationState state) {
        switch (this.type) {
            case 0:
                view.setAlpha(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
            case 1:
                view.setElevation(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
            case 2:
                view.setRotation(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
            case 3:
                view.setRotationX(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
            case 4:
                view.setRotationY(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
            case 5:
                view.setScaleX(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
            case 6:
                view.setScaleY(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
            case 7:
                view.setTranslationX(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
            case 8:
                view.setTranslationY(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
            // Any type outside 0 to 8, including negative values, falls through here and drives
            // translationZ.
            default:
                view.setTranslationZ(computeValue(progress, frameTimeMs, view, state));
                return this.shouldContinue;
        }
    }
}
