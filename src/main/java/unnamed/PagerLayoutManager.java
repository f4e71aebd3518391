/*
 * Vertical LinearLayoutManager tied to a ViewPager2. It sizes extra layout space from the pager's
 * offscreen page limit, and it builds the value passed to info.k from the pager's orientation.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutManager extends LinearLayoutManager {

    public final ViewPager2 pager;

    public PagerLayoutManager(ViewPager2 pager) {
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        super(1);
        this.pager = pager;
    }

    @Override
    public final boolean B0(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returns false whatever the arguments.
        return false;
    }

    @Override
    public final void S0(ql1 state, int[] out) {
        ViewPager2 vp2 = this.pager;
        int limit = vp2.getOffscreenPageLimit();
        // -1 is ViewPager2's default limit, for which the superclass fills the array; otherwise
        // both slots get page size times limit, e.g. 1080 × 2 = 2160.
        if (limit == -1) {
            super.S0(state, out);
            return;
        }
        int p = vp2.getPageSize() * limit;
        out[0] = p;
        out[1] = p;
    }

    @Override
    public final void d0(androidx.recyclerview.widget.l recycler, ql1 state, u2 info) {
        super.d0(recycler, state, info);
    }

    @Override
    public final void f0(androidx.recyclerview.widget.l recycler, ql1 state, View host, u2 info) {
        // The ViewPager2 whose orientation is tested comes from pager.t0.G, not from the pager
        // field directly.
        ViewPager2 vp2 = (ViewPager2) this.pager.t0.G;
        int position = 0;
        // Vertical (1) places k.M(host) in t2.a's first argument and horizontal (0) in its third;
        // the other argument stays 0.
        int column = vp2.getOrientation() == 1 ? androidx.recyclerview.widget.k.M(host) : 0;
        if (vp2.getOrientation() == 0) {
            position = androidx.recyclerview.widget.k.M(host);
        }
        info.k(t2.a(column, 1, position, 1, false, false));
    }

    @Override
    public final boolean v0(androidx.recyclerview.widget.l recycler, ql1 state, int action, Bundle args) {
        return super.v0(recycler, state, action, args);
    }
}
