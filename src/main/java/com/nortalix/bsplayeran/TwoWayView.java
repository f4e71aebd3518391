package com.nortalix.bsplayeran;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A list view that scrolls either way. Only its touch state is here: the members that the
 * press-release task (MessageTask kind 7) uses.
 */
public class TwoWayView extends ViewGroup {
    // -1 when no touch is going on
    public int touchPosition = -1;
    // while set, a released press does not click
    public boolean suppressed;
    public Runnable pendingPress;

    public TwoWayView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
