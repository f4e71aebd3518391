package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * The device as the app names it.
 */
public final class DeviceUtils {
    // the id of a device that gives neither a device id nor an android id: "1111" + "8364564"
    public static final String defaultId = "11118364564";

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ", API " + Build.VERSION.SDK_INT + ")";
    }
}
