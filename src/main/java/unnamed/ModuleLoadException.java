package unnamed;

/**
 * The ads module could not be loaded.
 */
public final class ModuleLoadException extends Exception {
    public ModuleLoadException(Throwable cause) {
        super(cause);
    }
}
