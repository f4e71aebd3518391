package unnamed;

import android.view.View;

/**
 * Follows the navigation drawer: its slide offset, opening and closing.
 */
public interface DrawerCallbacks {
    void onDrawerSlide(float offset);

    void onDrawerClosed(View view);

    void onDrawerOpened(View view);
}
