/*
 * Holds the presenter the menu reports to; null until assigned.
 */
package unnamed;

public class MenuView {
    public MenuPresenter presenter;
}
