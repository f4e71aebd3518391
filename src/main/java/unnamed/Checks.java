/*
 * Static guard methods that throw an unchecked exception or error when a condition fails. Where a
 * value is checked, the guard returns it so the call can sit inside an expression.
 */
package unnamed;

/**
 * Checks that throw when they fail.
 */
public final class Checks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkStateNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The valid range is 0 to size - 1. For example, index 3 with size 3 throws, and size 0
     * rejects every index.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return index;
    }

    public static void checkNotAttached(Object owner, String message) {
        throw new IllegalStateException(message + owner);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * This throws an Error, not an Exception, so a catch of Exception does not stop it.
     */
    public static void fail(Throwable cause) {
        throw new AssertionError(cause);
    }
}
