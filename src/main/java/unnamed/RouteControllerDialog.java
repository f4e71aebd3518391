package unnamed;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialog controlling the selected route: its member rows and their volumes.
 */
public final class RouteControllerDialog {
    public MediaRoute selectedRoute;
    public boolean groupVolumeEnabled;
    public MediaRoute volumeUpdatingRoute;
    public Handler handler;
    public RecyclerView recyclerView;
    public final Map unmutedVolumes = new HashMap();
    public final Map volumeHolders = new HashMap();
}
