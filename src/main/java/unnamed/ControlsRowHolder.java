package unnamed;

import android.view.View;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.RowPresenter;

/**
 * A row of playback controls; its controls are made on the first click.
 */
public final class ControlsRowHolder extends RowPresenter.ViewHolder {
    public PlayPauseControls controls;
    public BaseOnItemViewClickedListener itemClickListener;
    public Object row;

    public ControlsRowHolder(View view) {
        super(view);
    }
}
