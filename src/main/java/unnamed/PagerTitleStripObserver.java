/*
 * Relays a ViewPager's scroll, binding and adapter-change events to its PagerTitleStrip by passing
 * page positions and offsets to the strip's own methods. Scroll-state changes are ignored.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerTitleStripObserver extends DataSetObserver implements PageScrollListener, ViewPagerBinder {
    public final PagerTitleStrip strip;

    public PagerTitleStripObserver(final PagerTitleStrip strip) {
        super();
        this.strip = strip;
    }

    @Override
    public final void onScrollStateChanged(final int state) {
    }

    /**
     * Rounds to the nearer page: position 2 with offset 0.7 targets page 3, while an offset of 0.5
     * or less stays on page 2.
     */
    @Override
    public final void onPageScrolled(final int position, final float offset) {
        int target = position;
        if (offset > 0.5f) {
            target = position + 1;
        }
        this.strip.c(offset, target, false);
    }

    @Override
    public final void bindViewPager(final ViewPager viewPager) {
        this.strip.a();
    }

    /**
     * Re-reads the current item twice. The stored f0 is passed only when it is not negative,
     * otherwise 0, and the last argument is true here, unlike in onPageScrolled.
     */
    @Override
    public final void onChanged() {
        final PagerTitleStrip strip = this.strip;
        final int currentItem = strip.h.getCurrentItem();
        strip.h.getAdapter();
        strip.b(currentItem);
        strip.c((strip.f0 >= 0.0f) ? strip.f0 : 0.0f, strip.h.getCurrentItem(), true);
    }
}
