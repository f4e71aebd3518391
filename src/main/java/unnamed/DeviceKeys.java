package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id that keys the passwords a version of the app stores.
 */
public final class DeviceKeys {
    public static String cachedId;

    // The same fallback as the main screen uses when the system gives no usable id.
    public static synchronized String getDeviceId(Context context) {
        if (cachedId == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (androidId == null || androidId.equals("9774d56d682e549c")) {
                androidId = "8364564";
            }
            cachedId = androidId;
        }
        return cachedId;
    }

    public static String makeKey(Context context, String deviceId) {
        return deviceId;
    }
}
