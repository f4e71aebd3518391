/*
 * Wraps a Bundle payload; payload() returns the field as it stands.
 */
package unnamed;

import android.os.Bundle;

public class ServiceMessage {
    public Bundle payload;

    public Bundle payload() {
        return payload;
    }
}
