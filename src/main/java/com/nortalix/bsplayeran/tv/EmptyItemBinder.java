/*
 * Receives leanback row item selections and ignores them: the callback copies the row into a local
 * and returns without reading or changing any state.
 */
package com.nortalix.bsplayeran.tv;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

public final class EmptyItemBinder implements OnItemViewSelectedListener {

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewWrapper, Object item, RowPresenter.ViewHolder rowEntry, Row rowItem) {
        Row row = rowItem;

    }
}
