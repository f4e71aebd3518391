package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.nortalix.bspandroid.free.R;
import com.bumptech.glide.Glide;

/**
 * Binds each CardData to an ImageCardView and loads its image through Glide. The card theme is
 * applied to the view's context.
 */
public final class IconCardPresenter extends Presenter {
    public final Context ctx;

    public IconCardPresenter(Context c) { ctx = c; }

    /**
     * @param parent Parent ViewGroup that these Views will be attached to.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView imageCardView = new ImageCardView(new ContextThemeWrapper(parent.getContext(), R.style.IconCardTheme), null);
        ImageView icon = imageCardView.getMainImageView();
        // The focus background starts fully transparent
        icon.setBackgroundResource(R.drawable.tv_icon_focused2);
        icon.getBackground().setAlpha(0);
        // The listener gets this presenter and the icon whose focus background alpha was zeroed
        // just above.
        imageCardView.setOnFocusChangeListener(new CardFocusListener(this, icon));
        return new ViewHolder(imageCardView);
    }

    /**
     * @param holder The ViewHolder for the Card that contains the Views to bind data to, as previously
     *               returned by {@link #onCreateViewHolder(ViewGroup)}.
     * @param item   The Card object to bind to the ViewHolder.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        ImageCardView imageCardView = (ImageCardView) holder.view;
        ActionItem data = (ActionItem) item;
        String title = data.title;
        imageCardView.setTitleText(title);
        // A resource id is loaded with the context's theme, and keyed by the app version and the
        // night mode bits of the UI mode.
        Glide.with(ctx).asBitmap().load(data.iconRes).into(imageCardView.getMainImageView());
    }

    /**
     * Nothing is released here.
     *
     * @param holder The ViewHolder to be reset
     */
    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
