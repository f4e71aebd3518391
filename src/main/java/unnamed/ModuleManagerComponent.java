/*
 * Builds a ModuleManager over the given context at construction and keeps it inside a
 * ManagerProvider.
 */
package unnamed;

/**
 * Gives out the module manager.
 */
public final class ModuleManagerComponent {
    public final Object managerProvider;

    public ModuleManagerComponent(ModuleContext moduleContext) {
        this.managerProvider = new ManagerProvider(new ModuleManager(moduleContext));
    }
}
