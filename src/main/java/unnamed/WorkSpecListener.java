/*
 * Receives the current list of work specs.
 */
package unnamed;

import java.util.List;

public interface WorkSpecListener {
    void update(List workSpecs);
}
