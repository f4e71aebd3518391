package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The group volume row of the route controller dialog, shown at its expanded height.
 */
public final class GroupVolumeHolder extends RecyclerView.ViewHolder {
    public final int expandedHeight;

    public GroupVolumeHolder(View itemView, int expandedHeight) {
        super(itemView);
        this.expandedHeight = expandedHeight;
    }
}
