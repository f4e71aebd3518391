/*
 * Page change listener whose three callbacks all do nothing.
 */
package unnamed;

public final class PagerListenerAdapter
        extends PageChangeListener2 {

    @Override
    public final void onPageSelected(int i) {}

    @Override
    public final void onPageScrolled(int i, float f, int i2) {}

    @Override
    public final void onPageScrollStateChanged(int i) {}

}
