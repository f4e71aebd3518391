/*
 * Declares two lookups of a NodeInfoWrapper by int id, and a Bundle-carrying action handler
 * returning boolean.
 */
package unnamed;

import android.os.Bundle;

public interface NodeProvider {
    NodeInfoWrapper getSessionById(int id);

    NodeInfoWrapper getSessionByIdAlt(int id);

    boolean onExtrasRequest(int action, int virtualViewId, Bundle arguments);
}
