/*
 * Shared static state: an SDK-27-or-later flag fixed at class load, plus a settable Method and
 * boolean.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectionCompat {

    public static final boolean SDK_27_OR_LATER = Build.VERSION.SDK_INT >= 27;
    public static Method exemptMethod;
    public static boolean hiddenApiAllowed;

}
