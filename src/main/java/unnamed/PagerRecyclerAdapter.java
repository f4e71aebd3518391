/*
 * Snap helper bound to a ViewPager2: it reads the pager's state field and then returns the base
 * class's item view.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerAdapter extends SnapHelperBase {
    public final ViewPager2 pager;

    public PagerRecyclerAdapter(ViewPager2 pager) {
        this.pager = pager;
    }
    
	@Override
	public final View getItemView(androidx.recyclerview.widget.k holder) {
		Object state = pager.n0.h;
		return super.getItemView(holder);
	}	
}
