/*
 * A host whose visibility can be set and which attaches a view to a container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface GhostViewHost {
    void setVisibility(int visibility);

    void onAttachView(ViewGroup container, View view);
}
