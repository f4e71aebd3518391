/*
 * RecyclerView that switches between its list and an empty-state view depending on the adapter's
 * item count, and sets up pull-to-refresh layouts. The empty view is attached through
 * setEmptyView, which also records the parent SwipeRefreshLayout as the layout to hide while the
 * list is empty. setAdapter moves adapterObserver from the old adapter to the new one and then
 * recomputes the empty state.
 */
package com.nortalix.bsplayeran.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortalix.bspandroid.free.R;

import unnamed.EmptyStateObserver;
import unnamed.SwipeRefreshCallback;
import unnamed.SwipeRefreshHolder;

public class BSPRecyclerView extends RecyclerView {
    public View emptyView;
    public View refreshLayout;
    /**
     * Registered only on the adapter currently set, and built with this view.
     */
    public final EmptyStateObserver adapterObserver = new EmptyStateObserver(this);

    public BSPRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BSPRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With a callback, each non-null layout gets the bpColorPrimaryL colour scheme and the
     * callback as its refresh listener, and a new holder keeps references to both layouts. Without
     * a callback, both layouts are disabled and null is returned.
     */
    public static SwipeRefreshHolder setupRefreshLayouts(SwipeRefreshLayout primaryLayout, SwipeRefreshLayout secondaryLayout, SwipeRefreshCallback callback) {
        SwipeRefreshHolder bspHolder;
        if (callback != null) {
            bspHolder = new SwipeRefreshHolder(3, false);
            bspHolder.refreshLayout = primaryLayout;
            bspHolder.emptyRefreshLayout = secondaryLayout;
            if (primaryLayout != null) {
                primaryLayout.setColorSchemeResources(R.color.bpColorPrimaryL);
                primaryLayout.setOnRefreshListener(callback);
            }
        }
        else {
            // Without a callback, pull-to-refresh is turned off
            if (primaryLayout != null) {
                primaryLayout.setEnabled(false);
            }
            if (secondaryLayout != null) {
                secondaryLayout.setEnabled(false);
            }
            return null;
        }
        if (secondaryLayout != null) {
            secondaryLayout.setColorSchemeResources(R.color.bpColorPrimaryL);
            secondaryLayout.setOnRefreshListener(callback);
        }
        return bspHolder;
    }

    /**
     * Does nothing until both emptyView and an adapter are set. setEmptyView sets refreshLayout at
     * the same time as emptyView.
     */
    public final void updateEmptyState() {
        int visibility;
        if (emptyView != null && getAdapter() != null) {
            // Zero items shows the empty view and hides the refresh layout. One or more items does
            // the reverse.
            boolean isEmpty = getAdapter().getItemCount() == 0;
            if (isEmpty) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }
            emptyView.setVisibility(visibility);
            refreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
  public void setAdapter(Adapter adapter) {
    Adapter adapter1 = getAdapter();
    // Unregistering first stops the replaced adapter's data changes from updating this view.
    if (adapter1 != null) {
      adapter1.unregisterAdapterDataObserver(adapterObserver);
    }
    super.setAdapter(adapter);
    if (adapter != null) {
        adapter.registerAdapterDataObserver(adapterObserver);
    }
    updateEmptyState();
  }

  public void setEmptyView(View view) {
    ViewParent parent = getParent();
    // If the parent is not a SwipeRefreshLayout, or the view has no parent yet, the call is
    // ignored. It therefore has to be made after this view has been placed inside a
    // SwipeRefreshLayout.
    if (parent instanceof SwipeRefreshLayout) {
      refreshLayout = (View)parent;
      emptyView = view;
      updateEmptyState();
    }
  }
}
