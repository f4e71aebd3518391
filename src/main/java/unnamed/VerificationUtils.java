/*
 * Holds one shared GmsLogger with a fixed tag for verification code.
 */
package unnamed;

import com.google.android.gms.common.internal.GmsLogger;

public abstract class VerificationUtils {
    public static final GmsLogger LOG = new GmsLogger("PhoneskyVerificationUtils");
}
