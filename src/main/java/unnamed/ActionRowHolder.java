package unnamed;

import android.view.View;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.RowPresenter;

/**
 * A row with one action; a click reports its item to the row's listener.
 */
public final class ActionRowHolder extends RowPresenter.ViewHolder {
    public BaseOnItemViewClickedListener itemClickListener;
    public Object item;

    public ActionRowHolder(View view) {
        super(view);
    }
}
