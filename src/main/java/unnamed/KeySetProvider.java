/*
 * Adapts a KeySetSource to KeySource by passing keys() straight to it; the constructor also
 * creates a main-looper Handler and does not keep it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class KeySetProvider implements KeySource {
    public final KeySetSource source;

    @Override
    public final Set keys() {
        return source.keys();
    }

    public KeySetProvider(KeySetSource source) {
        new Handler(Looper.getMainLooper());
        this.source = source;
    }
}
