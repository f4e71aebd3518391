package unnamed;

// A failed load, with its error code.
public class LoadError extends Exception {
    public final int code;

    public LoadError(int code) {
        super("Load failed with code " + code);
        this.code = code;
    }
}
