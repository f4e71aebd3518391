/*
 * Leanback presenter that builds each card as a focusable ImageCardView. onBindViewHolder sets the
 * card's title and a click handler that passes holder and item on. onUnbindViewHolder clears that
 * handler so an unbound card no longer reports its old item.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;

/**
 * Shows each SmbCardItem as a card with the entry's name; a clicked card is reported to listener.
 */
public final class FileListView extends Presenter {
	public final Context context;
	/**
	 * Read when a card is clicked, not when it is bound, so it can be set later; null drops
	 * clicks.
	 */
	public OnItemViewClickedListener listener;

	public FileListView(Context context) {
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		ImageCardView card = new ImageCardView(parent.getContext());
		card.setFocusable(true);
		card.setFocusableInTouchMode(true);
		return new ViewHolder(card);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final Object item) {
		ImageCardView card = (ImageCardView) holder.view;
		card.setTitleText(((SmbCardItem) item).dirEntry.name);
		card.setOnClickListener(v -> {
			if (listener != null) {
				listener.onItemClicked(holder, item, null, null);
			}
		});
	}

	@Override
	public void onUnbindViewHolder(ViewHolder holder) {
		holder.view.setOnClickListener(null);
	}
}
