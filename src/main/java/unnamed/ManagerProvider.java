/*
 * The value is fixed at construction; get returns that same reference on every call.
 */
package unnamed;

/**
 * Hands out one object.
 */
public final class ManagerProvider {
    public final Object value;

    public ManagerProvider(Object value) {
        this.value = value;
    }

    public final Object get() {
        return value;
    }
}
