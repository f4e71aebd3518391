package unnamed;

import android.widget.TextView;

/**
 * The TV transport row's view state: the shown time and the seek position.
 */
public final class TransportRowHolder {
    public long currentTimeMs = -1;
    public long seekPositionMs = -1;
    public final StringBuilder timeBuilder = new StringBuilder();
    public TextView currentTimeView;

    public final void updateSeekPosition(long positionMs) {
        seekPositionMs = positionMs;
    }
}
