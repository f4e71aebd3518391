package unnamed;

/**
 * The process's one module manager component, made on first use.
 */
public final class ModuleManagerHolder {
    public static ModuleManagerComponent instance;
}
