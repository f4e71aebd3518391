package unnamed;

import androidx.leanback.widget.Presenter;

/**
 * The app's name for a leanback card presenter.
 */
public abstract class CardPresenter extends Presenter {
}
