package unnamed;

import android.view.View;

import androidx.leanback.widget.Presenter;

/**
 * The view holder of a FocusRowPresenter row: focusTarget takes the focus from the row.
 */
public class FocusRowViewHolder extends Presenter.ViewHolder {
    public View focusTarget;

    public FocusRowViewHolder(View view) {
        super(view);
    }
}
