/*
 * Holds the device's SDK level, read once from Build.VERSION.SDK_INT when the class loads.
 */
package unnamed;

import android.os.Build;

public class AndroidVersion {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
