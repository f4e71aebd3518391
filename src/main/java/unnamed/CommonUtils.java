package unnamed;

/**
 * String joins.
 */
public final class CommonUtils {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }

    // Takes the view out of its container, if it is there.
    public static void removeFromContainer(android.view.ViewGroup container, android.view.View view) {
        if (container != null) {
            container.removeView(view);
        }
    }

    // Takes a generated extension registry loader; none is part of this build, so any given
    // object is of the wrong type.
    public static void register(Object loader) {
        if (loader != null) {
            throw new ClassCastException();
        }
    }
}
