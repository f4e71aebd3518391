package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

// API 29: works out which of the insets a view keeps (inout) and which it passes on (out).
public class WindowInsetsApi29 {
    public static void computeSystemWindowInsets(View view, Rect inoutInsets, Rect outLocalInsets) {
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build();
        Insets result = view.computeSystemWindowInsets(in, outLocalInsets).getSystemWindowInsets();
        inoutInsets.set(result.left, result.top, result.right, result.bottom);
    }
}
