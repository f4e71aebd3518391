/*
 * Plain holder for one row's icon, title and action button views.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class RowViews {

    public ImageView iconView;
    public TextView titleView;
    public ImageButton actionButton;
}
