package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

/**
 * Items of a TV row: the library list of one media type or playlist (also the search results),
 * read from a MediaListCursor as DirList entries.
 */
public final class ContentRow extends ObjectAdapter {
   public MediaListCursor cursor;
   public boolean hasItems;

   public ContentRow(Presenter presenter) {
      super(presenter);
   }

   /**
    * Opens the list of the media type, or of the playlist when mediaType is 0. showItems is
    * handed to the cursor.
    */
   public final void setup(FragmentActivity activity, int mediaType, long playlistId, boolean showItems) {
      cursor = new MediaListCursor(activity, 2, null);
      cursor.showItems = showItems;
      cursor.setMediaAndId(mediaType, playlistId);
      hasItems = cursor.getItemCount() > 0;
   }

   // the cursor was re-read: the row shows it again
   public final void refresh() {
      notifyChanged();
   }

   @Override
   public final int size() {
      return cursor != null ? cursor.getItemCount() : 0;
   }

   @Override
   public final Object get(int position) {
      return cursor.getItem(position);
   }
}
