package unnamed;

// The view that a loaded font goes to.
public class FontTarget {
    public Object component;
}
