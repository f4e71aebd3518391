/*
 * Holds image-switcher state, with a static test of whether two drawables are the same.
 */
package unnamed;

public class FragmentHost {
    public ImageSwitcher switcher;
    public int index;
    /**
     * Two nulls match through ==; a single null never matches; two drawables without a
     * ConstantState match only if they are the same object.
     */
    public static boolean isSameDrawable(android.graphics.drawable.Drawable first, android.graphics.drawable.Drawable second) {
        return first == second || (first != null && second != null && first.getConstantState() != null
                && first.getConstantState() == second.getConstantState());
    }
    public android.graphics.drawable.Drawable pendingDrawable;
    public android.graphics.drawable.Drawable incomingDrawable;
    public boolean animate;
    public android.animation.ValueAnimator animator;
}
