package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A drawer toggle in the toolbar, with the drawer layout it opens and closes.
 */
public final class DrawerToggle {
    public DrawerLayout drawerLayout;
}
