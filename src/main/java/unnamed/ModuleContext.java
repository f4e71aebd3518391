package unnamed;

import android.content.Context;

/**
 * The context that the module manager reads the installed modules from.
 */
public final class ModuleContext {
    public final Context context;

    public ModuleContext(Context context) {
        this.context = context;
    }
}
