/*
 * Creates the content fragment for a leanback browse header, choosing the fragment by the header
 * item's id. It wires each fragment to the item listeners of the BSPTvUi browse fragment. The
 * background drawable is cleared each time a fragment is made.
 */
package com.nortalix.bsplayeran.tv;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.Row;

import unnamed.BrowserFragmentBase;
import unnamed.SmbHostListFragment;
import unnamed.ThumbnailBrowserFragment;

public final class TvFragmentFactory extends BrowseSupportFragment.FragmentFactory<Fragment> {
    public final BackgroundManager navigator;
    public final BSPTvUi tvUi;

    public TvFragmentFactory(BSPTvUi tvUi, BackgroundManager navigator) {
        super();
        this.navigator = navigator;
        this.tvUi = tvUi;
    }

    @Override
    public final Fragment createFragment(Object object) {
        Row row = (Row)object;
        navigator.setDrawable(null);
        long id = row.getHeaderItem().getId();
        // This local shadows the field. The listeners are read at creation time, so listeners set
        // on tvUi later do not reach fragments that already exist.
        BrowseSupportFragment tvUi = this.tvUi;
        // Id 1 gives a ThumbnailBrowserFragment and id 2 gives an SmbHostListFragment. Both get
        // the click listener and the selection listener.
        if(id == 1L) {
            BrowserFragmentBase fragment = new ThumbnailBrowserFragment();
            fragment.setOnItemViewClickedListener(tvUi.getOnItemViewClickedListener());
            fragment.setOnItemViewSelectedListener(tvUi.getOnItemViewSelectedListener());
            return fragment;
        } else if (id == 2L) {
            BrowserFragmentBase fragment = new SmbHostListFragment();
            fragment.setOnItemViewClickedListener(tvUi.getOnItemViewClickedListener());
            fragment.setOnItemViewSelectedListener(tvUi.getOnItemViewSelectedListener());
            return fragment;
        }

        // Every other id, such as 0 or 3, gets a ContentRowsFragment with only the click listener.
        BrowserFragmentBase fragment = new BSPTvUi.ContentRowsFragment();
        fragment.setOnItemViewClickedListener(tvUi.getOnItemViewClickedListener());
        return fragment;
    }
}
