/*
 * Holds a MenuModel in a public field, null until assigned.
 */
package unnamed;

public class ShowingMenuInfo {
    public MenuModel menu;
}
