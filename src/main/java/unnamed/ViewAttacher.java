/*
 * Attaches the given View.
 */
package unnamed;

import android.view.View;

public interface ViewAttacher {
    void attachView(View view);
}
