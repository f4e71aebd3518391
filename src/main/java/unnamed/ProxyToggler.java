package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

// Turns a receiver of this package on or off by its class name.
public final class ProxyToggler {

    public static void setEnabled(Context context, String className, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
