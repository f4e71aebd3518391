/*
 * Callback contract for a page selected by index and for scroll state changes.
 */
package unnamed;

public interface PageChangeListener {

    void onPageSelected(int index);

    void onScrollStateChanged(int state);

}
