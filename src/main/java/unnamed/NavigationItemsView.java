package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The item views of a navigation bar with the menu they show.
 */
public final class NavigationItemsView {
    public MenuBuilder menu;
    public MenuPresenter presenter;
}
