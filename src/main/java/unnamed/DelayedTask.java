/*
 * A Runnable that captures, when it is built, an owner object, the ShowingMenuInfo to show next, a
 * menu item with its menu, and a kind; all five fields are final, so they keep the values the
 * constructor was given.
 */
package unnamed;

// Opens the hovered submenu after the hover delay.
public class DelayedTask implements Runnable {
    public final Object owner;
    public final ShowingMenuInfo next;
    public final MenuItemModel item;
    public final MenuModel menu;
    public final int kind;

    public DelayedTask(Object owner, ShowingMenuInfo next, MenuItemModel item, MenuModel menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
