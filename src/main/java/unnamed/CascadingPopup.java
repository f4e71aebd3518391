package unnamed;

import android.os.Handler;

import java.util.ArrayList;

// Submenus shown one beside the other, and the handler that delays hover changes.
public class CascadingPopup {
    public Handler hoverHandler;
    public final ArrayList showingMenus = new ArrayList();
}
