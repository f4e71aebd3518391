/*
 * Provides one instance created eagerly; the static block also builds a LinkedHashMap and does not
 * keep it.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SharedInstanceHolder2 {
    public static final SharedInstanceHolder2 INSTANCE;

    static {
        SharedInstanceHolder2 holder = new SharedInstanceHolder2();
        new LinkedHashMap<>();
        INSTANCE = holder;
    }
}
