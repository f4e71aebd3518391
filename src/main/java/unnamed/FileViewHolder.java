/*
 * Keeps the view references for one file-list row, found by id once in the constructor. Views that
 * the inflated layout lacks come back null from findViewById, so each field can be null. The
 * constructor also attaches a click listener to the whole row. If the layout has a reorder handle,
 * it attaches a touch listener there too. Both listeners receive this holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public final TextView folderText;
    public final TextView sizeText;
    public final TextView positionText;
    public final ImageView iconView;
    public final ImageView checkBox;
    public final TextView newBadge;
    public final ImageView watchIcon;
    public final LinearProgressIndicator progressBar;
    public final ImageView reorderHandle;
    public final View itemView;
    public final FileListAdapter adapter;
    /**
     * Starts at -1; nothing in this class sets it to a real position.
     */
    public int boundPosition = -1;

    public FileViewHolder(FileListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.folderText = (TextView) itemView.findViewById(R.id.folder);
        this.sizeText = (TextView) itemView.findViewById(R.id.fsize);
        TextView textView = this.sizeText;
        // With no size view, the layout is taken as the combined variant and the position text
        // comes from fpossize. Otherwise it comes from fpos.
        if (textView == null) {
            this.positionText = (TextView) itemView.findViewById(R.id.fpossize);
        } else {
            this.positionText = (TextView) itemView.findViewById(R.id.fpos);
        }
        this.iconView = (ImageView) itemView.findViewById(R.id.icon);
        this.checkBox = (ImageView) itemView.findViewById(R.id.selcbox);
        this.newBadge = (TextView) itemView.findViewById(R.id.fnew);
        this.watchIcon = (ImageView) itemView.findViewById(R.id.fwatch);
        this.progressBar = (LinearProgressIndicator) itemView.findViewById(R.id.progind);
        this.reorderHandle = (ImageView) itemView.findViewById(R.id.freorder);
        // The click listener is built with selector 5 and this holder.
        itemView.setOnClickListener(new ClickDispatcher2(5, this));
        ImageView imageView = this.reorderHandle;
        // Only layouts that contain a reorder handle get a touch listener.
        if (imageView != null) {
            imageView.setOnTouchListener(new TouchListenerDispatcher(0, this));
        }
    }
}
