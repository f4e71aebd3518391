package unnamed;

// A provider whose delegate is set once, later than it is made.
public class ServiceRegistry {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public Object delegate;

    public ServiceRegistry() {
        this(0, null, null, null);
    }

    public ServiceRegistry(int kind) {
        this(kind, null, null, null);
    }

    public ServiceRegistry(int kind, Object first) {
        this(kind, first, null, null);
    }

    public ServiceRegistry(Object first, Object second, Object third) {
        this(0, first, second, third);
    }

    private ServiceRegistry(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // the first installed provider of the type, or null
    public static Object lookup(Class type) {
        java.util.Iterator it = java.util.ServiceLoader.load(type).iterator();
        return it.hasNext() ? it.next() : null;
    }

    public Object provide() {
        return ((Provider) delegate).provide();
    }
}
