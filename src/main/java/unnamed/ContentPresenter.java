/*
 * A Leanback presenter that makes square, focusable image cards sized from the tv_card_size
 * dimension. On bind, it sets each DirList item's title and loads its cached thumbnail with Glide
 * when the file exists; otherwise it sets the media-type placeholder directly. On unbind, it
 * clears the main image.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;

import java.io.File;

/**
 * Card of a library item on the TV screens: its name and its cached thumbnail (icache_<hash>.jpg),
 * or the placeholder of its media type.
 */
public final class ContentPresenter extends Presenter {

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        card.setFocusable(true);
        // Making the card focusable in touch mode lets it take focus both from D-pad navigation
        // and from touch.
        card.setFocusableInTouchMode(true);
        int size = parent.getResources().getDimensionPixelSize(R.dimen.tv_card_size);
        card.setMainImageDimensions(size, size);
        return new ViewHolder(card);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, Object item) {
        ImageCardView card = (ImageCardView) holder.view;
        DirList entry = (DirList) item;
        card.setTitleText(entry.getText());
        // media type 1 is video; other items show the audio placeholder
        int placeholder = entry.mediaType == 1 ? R.drawable.ic_ph_video : R.drawable.ic_ph_audio;
        // The path is built before the hash is checked, so a null hash yields a name containing
        // "null"; the next check skips that case. A hash of ab12, for example, gives the cache
        // path plus "/icache_ab12.jpg".
        File thumb = new File(BSPMisc.getCachePath() + "/icache_" + entry.getHash() + ".jpg");
        // A load starts only when the hash is non-null and the file exists. Until Glide finishes,
        // the card shows the placeholder.
        if (entry.getHash() != null && thumb.exists()) {
            Glide.with(card.getContext()).load(thumb).placeholder(placeholder).into(card.getMainImageView());
        } else {
            card.getMainImageView().setImageResource(placeholder);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder holder) {
        ImageCardView card = (ImageCardView) holder.view;
        // Clearing the image lets a recycled card start without the previous item's thumbnail.
        card.setMainImage(null);
    }
}
