/*
 * Single-method callback that takes a Bundle of saved state.
 */
package unnamed;

import android.os.Bundle;

public interface BundleConsumer {
    void consume(Bundle state);
}
