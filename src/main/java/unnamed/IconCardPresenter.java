package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.ImageCardView;

import com.nortalix.bspandroid.free.R;
import com.bumptech.glide.Glide;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds each CardData to an ImageCardView and loads its image through Glide. The card theme is
 * applied to the view's context.
 */
public final class IconCardPresenter extends CardPresenter {
    public final Context ctx;

    public IconCardPresenter(Context c) { ctx = c; }

    /**
     * @param parent Parent ViewGroup that these Views will be attached to.
     */
    @Override
    public ViewWrapper onCreateViewHolder(ViewGroup parent) {
        ImageCardView imageCardView = new ImageCardView(new ContextThemeWrapper(parent.getContext(), R.style.IconCardTheme), null);
        ImageView icon = imageCardView.getMainImageView();
        // The focus background starts fully transparent
        icon.setBackgroundResource(R.drawable.tv_icon_focused2);
        icon.getBackground().setAlpha(0);
        // The listener gets this presenter and the icon whose focus background alpha was zeroed
        // just above.
        imageCardView.setOnFocusChangeListener(new CardFocusListener(this, icon));
        return new ViewWrapper(imageCardView);
    }

    /**
     * @param holder The ViewHolder for the Card that contains the Views to bind data to, as previously
     *               returned by {@link #onCreateViewHolder(ViewGroup)}.
     * @param item   The Card object to bind to the ViewHolder.
     */
    @Override
    public void onBindViewHolder(ViewWrapper holder, Object item) {
        ImageCardView imageCardView = (ImageCardView) holder.view;
        CardData data = (CardData) item;
        String title = data.title;
        imageCardView.setTitleText(title);
        ImageRequestManager r = Glide.with(ctx);
        BitmapRequestBuilder builder = new BitmapRequestBuilder(r.glide, r, Bitmap.class, r.context).apply(ImageRequestManager.BITMAP_DECODE_OPTIONS);
        Context context = builder.context;
        BitmapRequestBuilder b = (BitmapRequestBuilder) builder.load(data.imageUrl).theme(context.getTheme());

        // Version key of the package, cached per package name
        String packageName = context.getPackageName();
        ConcurrentHashMap keys = SignatureCache.KEYS_BY_PACKAGE;
        // One key per package name is shared through SignatureCache, so later binds skip the
        // PackageManager lookup.
        CacheKey versionKey = (CacheKey) keys.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // If package info can't be read, a random UUID stands as the version. It is cached
            // like a real version code for the rest of the process.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            ValueKey newKey = new ValueKey(version);
            // putIfAbsent keeps whichever key was stored first when binds race. A null result
            // means newKey was the one stored.
            versionKey = (CacheKey) keys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Night mode bits of the UI mode
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        ((BitmapRequestBuilder) b.signature(new UiModeSignature(nightMode, versionKey))).into(imageCardView.getMainImageView());
    }

    /**
     * Nothing is released here.
     *
     * @param holder The ViewHolder to be reset
     */
    @Override
    public void onUnbindViewHolder(ViewWrapper holder) {
    }
}
