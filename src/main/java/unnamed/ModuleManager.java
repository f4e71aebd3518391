package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Knows the feature modules installed with the app: the split APKs it was installed from.
 */
public final class ModuleManager {
    public final ModuleContext moduleContext;

    public ModuleManager(ModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    public final Set<String> getInstalledModules() {
        String[] splits = moduleContext.context.getApplicationInfo().splitNames;
        return splits == null ? new HashSet<String>() : new HashSet<String>(Arrays.asList(splits));
    }
}
