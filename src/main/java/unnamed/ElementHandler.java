package unnamed;

// Reads one element of a config file.
public class ElementHandler {
    public final int kind;
    public final Object target;

    public ElementHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void handle() {
    }
}
