package unnamed;

import android.os.Bundle;

import java.util.HashSet;

/**
 * What an ad request is built from: network extras per adapter and test device ids.
 */
public final class AdRequestParams {
    public final Bundle networkExtras = new Bundle();
    public final HashSet testDevices = new HashSet();
}
