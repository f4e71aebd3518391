/*
 * Forwards an Android action provider's visibility changes to a menu: if an owner dispatcher is
 * set, the menu of its target entry is marked stale and then refreshed.
 */
package unnamed;

import android.content.Context;
import android.view.ActionProvider;

public final class ActionProviderAdapter extends ActionProviderBase implements ActionProvider.VisibilityListener {

    public final ActionProvider actionProvider;
    /**
     * Not set by the constructor; while null, visibility changes are ignored.
     */
    public ComponentDispatcher owner;

    public ActionProviderAdapter(MenuItemAdapter wrapper, Context context, ActionProvider provider) {
        this.actionProvider = provider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        ComponentDispatcher cd = this.owner;
        if (cd != null) {
            // The target is cast to MenuEntry, so an owner with a target of another type fails
            // here with ClassCastException.
            MenuEntry entry = (MenuEntry) cd.target;
            GroupDividerMenu menu = entry.menu;
            menu.stale = true;
            menu.refresh(true);
        }
    }
}
