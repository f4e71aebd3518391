/*
 * One method that dismisses the MenuView it is given.
 */
package unnamed;

public interface MenuPresenter {
    void dismiss(MenuView menu);
}
