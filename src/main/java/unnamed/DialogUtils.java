package unnamed;

/**
 * Throws for the failures that the app's fragments and readers report.
 */
public final class DialogUtils {
    // the host does not implement the interface its fragment or dialog needs
    public static void reportCastFailure(Object host, String message) {
        throw new ClassCastException(host + message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
