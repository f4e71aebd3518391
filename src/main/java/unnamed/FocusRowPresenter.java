package unnamed;

import androidx.leanback.widget.Presenter;

/**
 * A row presenter whose rows pass the focus on to a target view (see FocusRowViewHolder).
 */
public abstract class FocusRowPresenter extends Presenter {
}
