package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The view of one tab; its content size is that of its icon and text.
 */
public abstract class TabItemView extends LinearLayout {
    public TabItemView(Context context) {
        super(context);
    }

    public abstract int getContentWidth();

    public abstract int getContentHeight();
}
