/*
 * A row holder that stores the title TextView passed in, instead of finding it inside the row
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView titleText;
    public TitleViewHolder(View view, TextView textView) {
        super(view);
        this.titleText = textView;
    }
}
