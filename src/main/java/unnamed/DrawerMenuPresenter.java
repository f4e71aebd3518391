package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.internal.NavigationMenuPresenter;

/**
 * Presents the navigation drawer's menu through its adapter.
 */
public class DrawerMenuPresenter extends NavigationMenuPresenter {
    public MenuBuilder menu;
    public DrawerMenuAdapter menuAdapter;
}
