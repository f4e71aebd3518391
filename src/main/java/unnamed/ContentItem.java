package unnamed;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

/**
 * A library row of the TV browse screen: its header, its items, and its media type (-900 for a
 * playlist).
 */
public final class ContentItem extends ListRow {
    public final ContentRow row;
    public final int mediaType;

    public ContentItem(HeaderItem header, ContentRow row, int mediaType) {
        super(header, row);
        this.row = row;
        this.mediaType = mediaType;
    }
}
