/*
 * Moves the strip's pager one page per click: direction 0 goes back one page and any other value
 * goes forward, e.g. from page 3 to page 2 or page 4.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PageArrowClickListener implements View.OnClickListener {
    public final int direction;
    public final PagerTabStrip strip;

    public PageArrowClickListener(PagerTabStrip strip, int direction) {
        this.direction = direction;
        this.strip = strip;
    }

    @Override
    public final void onClick(View v) {
        PagerTitleStrip this_ = strip;
        switch (direction) {
            case 0: {
                ViewPager pager = this_.mPager;
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            }
            default: {
                ViewPager pager = this_.mPager;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        }
    }
}
