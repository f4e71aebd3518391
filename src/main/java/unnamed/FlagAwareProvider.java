/*
 * Overrides the inherited flag value, returning 0 whenever the registry's enabled cutout flag is
 * set and otherwise the parent's value.
 */
package unnamed;

import android.content.Context;

public final class FlagAwareProvider extends DisplayCutoutHandler {
    public FlagAwareProvider(int flag) {
        super(flag);
    }

    @Override
    public final int getFlagValue(Context context) {
        FlagDefinition flag = CutoutFlags.enabledFlag;
        if ((Boolean) FlagRegistry.instance.flags.get(flag)) {
            return 0;
        }
        return super.getFlagValue(context);
    }
}
