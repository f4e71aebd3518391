/*
 * Wraps a RecyclerView row in an id-to-view cache, prefilled with the title, summary, icon and
 * both icon-frame views so repeated lookups skip findViewById. The row's background and title
 * colors are captured once, at construction.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;

public final class PreferenceViewHolder extends RecyclerView.ViewHolder {
    public final Drawable background;
    public boolean dividerAllowed;
    public boolean selectable;
    public final SparseArray viewCache = new SparseArray(4);
    public ColorStateList titleTextColors;

    public PreferenceViewHolder(View view) {
        super(view);
        TextView textView = (TextView) view.findViewById(android.R.id.title);
        // Lookups that return null are stored too; findCachedView treats a null entry as absent
        // and searches again.
        this.viewCache.put(android.R.id.title, textView);
        this.viewCache.put(android.R.id.summary, view.findViewById(android.R.id.summary));
        this.viewCache.put(android.R.id.icon, view.findViewById(android.R.id.icon));
        this.viewCache.put(R.id.icon_frame, view.findViewById(R.id.icon_frame));
        this.viewCache.put(android.R.id.icon_frame, view.findViewById(android.R.id.icon_frame));
        this.background = view.getBackground();
        // titleTextColors stays null when the layout has no title view.
        if (textView != null) {
            this.titleTextColors = textView.getTextColors();
        }
    }

    public final View findCachedView(int i) {
        View findViewById = (View) this.viewCache.get(i);
        if (findViewById != null) {
            return findViewById;
        }
        View findViewById2 = this.itemView.findViewById(i);
        if (findViewById2 != null) {
            // Only found views are cached, so an id missing from the layout is searched on every
            // call.
            this.viewCache.put(i, findViewById2);
        }
        return findViewById2;
    }
}
