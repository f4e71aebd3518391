package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Single-method interface that receives a ViewPager to bind to.
 */
public interface ViewPagerBinder {
    void bindViewPager(ViewPager pager);
}
