package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Kind 5: tells the selection of a file list which item lies under a touch; its holder gives the
 * adapter position and the key, the item id.
 */
public final class ShadowDelegate {
    public final int kind;
    public RecyclerView recyclerView;

    public ShadowDelegate(int kind, boolean unused) {
        this.kind = kind;
    }

    // kind 24: the system-bar controller of a view before API 30 (ResourceHolder(View))
    public ShadowDelegate(int kind, View view) {
        this.kind = kind;
    }

    public final RecyclerView.ViewHolder getItemHolder(MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return view == null ? null : recyclerView.getChildViewHolder(view);
    }
}
