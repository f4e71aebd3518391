package unnamed;

import android.view.View;

public interface WindowInsetsListener3 {
    rh2 onApplyInsets(View view, rh2 insets, Bounds bounds);
}
