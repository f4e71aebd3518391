package com.nortalix.bsplayeran.tv;

import unnamed.BrowseRow;
import unnamed.RowHolder;
import unnamed.RowItemListener;
import unnamed.ViewWrapper;

/**
 * Row item callbacks are ignored.
 */
public final class EmptyItemBinder implements RowItemListener {

    @Override
    public final void onRowItem(ViewWrapper viewWrapper, Object item, RowHolder rowEntry, Object rowItem) {
        // A non-BrowseRow item throws ClassCastException.
        BrowseRow row = (BrowseRow)rowItem;

    }
}
