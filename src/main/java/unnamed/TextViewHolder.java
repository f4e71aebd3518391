/*
 * Holds a RecyclerView row whose entire item view is one TextView, kept for direct access.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public TextViewHolder(TextView itemView) {
        super(itemView);
        textView = itemView;
    }
}
