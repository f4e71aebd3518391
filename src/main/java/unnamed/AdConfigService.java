/*
 * Binder-style interface that answers per-slot enabled and test-mode queries and returns config
 * objects for each slot.
 */
package unnamed;

import android.os.IInterface;

public interface AdConfigService extends IInterface {
    boolean isEnabled(String slotId);

    boolean isTestMode(String slotId);

    RemoteService getInterstitialConfig(String slotId);

    AdLoaderService getBannerConfig(String slotId);
}
