package com.nortalix.bsplayeran.tv;

import unnamed.BrowseRow;
import unnamed.BrowserFragmentBase;
import unnamed.FragmentHost;
import unnamed.RowFragmentFactory;
import unnamed.RowsFragmentBase;
import unnamed.SmbHostListFragment;
import unnamed.ThumbnailBrowserFragment;
import unnamed.TvBrowseBase;

/**
 * Chooses the content fragment for the selected browse row by its header id.
 */
public final class TvFragmentFactory extends RowFragmentFactory {
    public final FragmentHost navigator;
    public final BSPTvUi tvUi;

    public TvFragmentFactory(BSPTvUi tvUi, FragmentHost navigator) {
        super();
        this.navigator = navigator;
        this.tvUi = tvUi;
    }

    @Override
    public final androidx.fragment.app.b createFragment(Object object) {
        BrowseRow row = (BrowseRow)object;
        // The active item is cleared on every row switch, before the new fragment exists.
        navigator.setActiveItem(null);
        long id = row.header.id;
        TvBrowseBase tvUi = this.tvUi;
        // Id 1 gives the thumbnail browser and id 2 the SMB host list. Every other id falls
        // through to the rows fragment.
        if(id == 1L) {
            BrowserFragmentBase fragment = new ThumbnailBrowserFragment();
            fragment.setContentHost(tvUi.contentHost);
            fragment.setContentListener(tvUi.contentListener);
            return fragment;
        } else if (id == 2L) {
            BrowserFragmentBase fragment = new SmbHostListFragment();
            fragment.setContentHost(tvUi.contentHost);
            fragment.setContentListener(tvUi.contentListener);
            return fragment;
        }

        // This fragment gets only the content host, never the content listener.
        RowsFragmentBase fragment = new BSPTvUi.ContentRowsFragment();
        fragment.contentHost = tvUi.contentHost;
        return fragment;
    }
}
