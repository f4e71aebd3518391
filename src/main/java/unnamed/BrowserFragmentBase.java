package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

import com.nortalix.bspandroid.free.R;

/**
 * The content of a TV browse row that lists entries (folders, SMB hosts and shares): a grid of
 * cards that the browse screen shows as its main fragment.
 */
public class BrowserFragmentBase extends VerticalGridSupportFragment implements BrowseSupportFragment.MainFragmentAdapterProvider {
	public final BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter = new BrowseSupportFragment.MainFragmentAdapter(this);
	// the position of the selected card
	public int listPosition = 0;

	public BrowserFragmentBase() {
		VerticalGridPresenter grid = new VerticalGridPresenter();
		grid.setNumberOfColumns(4);
		setGridPresenter(grid);
		setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
			View view = getView();
			VerticalGridView gridView = view != null ? (VerticalGridView) view.findViewById(R.id.browse_grid) : null;
			if (gridView != null) {
				listPosition = gridView.getSelectedPosition();
			}
		});
	}

	@Override
	public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
		return mainFragmentAdapter;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// the browse screen waits for these before it shows the fragment
		BrowseSupportFragment.FragmentHost host = mainFragmentAdapter.getFragmentHost();
		if (host != null) {
			host.notifyViewCreated(mainFragmentAdapter);
			host.notifyDataReady(mainFragmentAdapter);
		}
	}
}
