package unnamed;

// Turns a value into the next step's value.
public class IndexedTransform {
    public final int kind;
    public final Object owner;

    public IndexedTransform(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public Object apply(Object value) {
        return value;
    }
}
