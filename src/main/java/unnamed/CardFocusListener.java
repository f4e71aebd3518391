package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows a TV menu card's focus background while the card has focus.
 */
public final class CardFocusListener implements View.OnFocusChangeListener {
    public final IconCardPresenter presenter;
    public final ImageView icon;

    public CardFocusListener(IconCardPresenter presenter, ImageView icon) {
        this.presenter = presenter;
        this.icon = icon;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        icon.getBackground().setAlpha(hasFocus ? 255 : 0);
    }
}
