package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A media route: its ids, its member routes when it is a group, and its volume.
 */
public class MediaRoute {
    public String uniqueId;
    public String descriptorId;
    public final List memberRoutes = new ArrayList();
    public int volume;

    public final boolean isGroup() {
        return !this.memberRoutes.isEmpty();
    }

    public final GroupRoute asGroup() {
        return this instanceof GroupRoute ? (GroupRoute) this : null;
    }

    public final void requestSetVolume(int volume) {
        this.volume = volume;
    }
}
