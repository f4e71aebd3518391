package unnamed;

import androidx.leanback.widget.ArrayObjectAdapter;

/**
 * leanback's ArrayObjectAdapter, under the name the TV player's code uses.
 */
public class ItemAdapter extends ArrayObjectAdapter {
}
