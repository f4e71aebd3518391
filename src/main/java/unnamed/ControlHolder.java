/*
 * Pairs the view of one control button with the ControlsAdapter that made it, so the button's
 * click handler can reach that adapter and its fragment.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One button of the playback controls row.
 */
public final class ControlHolder extends RecyclerView.ViewHolder {
    public final ControlsAdapter controls;

    public ControlHolder(ControlsAdapter controls, View itemView) {
        super(itemView);
        this.controls = controls;
    }
}
