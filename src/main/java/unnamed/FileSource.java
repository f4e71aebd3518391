/*
 * Leanback presenter that only sets each card's title. Unlike FileListView it attaches no click
 * handler, so unbinding has nothing to undo.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

/**
 * Shows each FileCardItem of the TV folder grid as a card with the entry's name.
 */
public final class FileSource extends Presenter {
	public final Context context;

	public FileSource(Context context) {
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		ImageCardView card = new ImageCardView(parent.getContext());
		// Focusable in touch mode as well, so cards take focus both from the D-pad and from touch.
		card.setFocusable(true);
		card.setFocusableInTouchMode(true);
		return new ViewHolder(card);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, Object item) {
		((ImageCardView) holder.view).setTitleText(((FileCardItem) item).dirEntry.name);
	}

	@Override
	public void onUnbindViewHolder(ViewHolder holder) {
	}
}
