package unnamed;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshHolder {
    public Object container;
    public int kind;
    // kind 3: the pull-to-refresh layouts of a list and of its empty view
    public SwipeRefreshLayout refreshLayout, emptyRefreshLayout;

    public SwipeRefreshHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    // an ad request: the ad view it acts on and the request's name
    public String name;

    public SwipeRefreshHolder(Object container, String name, int kind, boolean unused) {
        this(kind, unused);
        this.container = container;
        this.name = name;
    }

    // A failed ad request is logged; no ad service listens for it.
    public final void reportFailure(String message) {
        Log.w("Ads", this.name + " failed: " + message);
    }
}
