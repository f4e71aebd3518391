package unnamed;

import android.os.Bundle;

// Puts an optional overlay option into the bundle, keyed by its kind.
public class OverlayEvent {
    public final int kind;
    public final Bundle bundle;

    public OverlayEvent(int kind, Bundle bundle) {
        this.kind = kind;
        this.bundle = bundle;
    }

    public void accept(Object value) {
        bundle.putString(Integer.toString(kind), String.valueOf(value));
    }
}
