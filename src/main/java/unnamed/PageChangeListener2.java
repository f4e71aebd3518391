/*
 * A page-change callback base in which only onPageSelected must be implemented; the scroll
 * callbacks default to doing nothing.
 */
package unnamed;

public abstract class PageChangeListener2 {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    public abstract void onPageSelected(int position);
    public void onPageScrollStateChanged(int state) {}
}
