package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One button of the playback OSD menu; a click runs the menu entry at its position.
 */
public final class OsdViewHolder extends RecyclerView.ViewHolder {
    public final OsdAdapter menuOwner;
    public final AppCompatImageView imageView;

    public OsdViewHolder(OsdAdapter menuOwner, LinearLayout itemView, AppCompatImageView imageView) {
        super(itemView);
        this.menuOwner = menuOwner;
        this.imageView = imageView;
        imageView.setOnClickListener(new ClickDispatcher2(6, this));
    }
}
