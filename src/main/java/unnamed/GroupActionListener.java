/*
 * Click listener for the button on one group row; it passes the group position to the adapter's
 * listener.
 */
package unnamed;

import android.view.View;

/**
 * The button on a group row of the navigation drawer.
 */
public final class GroupActionListener implements View.OnClickListener {
    public final NavigationAdapter adapter;
    public final int groupPosition;

    public GroupActionListener(NavigationAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so a listener set later still applies; if none is set, the click
        // does nothing.
        NavigationListener listener = adapter.listener;
        if (listener != null) {
            listener.onGroupAction(groupPosition);
        }
    }
}
