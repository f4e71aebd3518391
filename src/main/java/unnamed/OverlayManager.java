/*
 * Keeps a package name, a WindowHolder and one shared CastLogger.
 */
package unnamed;

public class OverlayManager {
    public String packageName;
    public WindowHolder serviceHolder;
    public static final CastLogger LOGGER = new CastLogger("OverlayManager");
    /**
     * Null values are skipped, so the event's bundle gets no key for them.
     */
    public static void applyIfPresent(Object value, OverlayEvent event) {
        if (value != null) {
            event.accept(value);
        }
    }
}
