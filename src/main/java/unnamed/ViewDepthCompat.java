/*
 * On API 28 this defers to the parent's transition-visibility handling. On other levels it calls
 * ViewTransitionUtils directly until that method turns out to be absent; the static flag then
 * turns the direct call off for every instance.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class ViewDepthCompat extends ViewUtilsCompat {
    public static boolean useFastPath = true;

    @Override
    public void setTransitionVisibility(View view, int i) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, i);
            return;
        }

        if (useFastPath) {
            try {
                ViewTransitionUtils.setTransitionVisible(view, i);
                return;
            } catch (NoSuchMethodError unused) {
                useFastPath = false;
            }
        }
    }

    public ViewDepthCompat(int i) {
        super(i);
    }
}
