package unnamed;

// Gives a value, made by a factory or fixed.
public class Provider {
    public final Object value;

    public Provider(Object value) {
        this.value = value;
    }

    public static Provider of(Object value) {
        return new Provider(value);
    }

    public Object provide() {
        return value;
    }
}
