package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortalix.bspandroid.free.R;

/**
 * Kind 0: pulling a library list down scans the media, as its "scan media" menu item does.
 */
public final class SwipeRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public SwipeRefreshCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        ((PlaylistFragment) target).dispatchAction(R.id.fact_scan_media, -1, 0, 0);
    }
}
