/*
 * Logs the message, if one is given, under its tag. Then, only when the provider's checker reports
 * the network available, it starts a new thread running a ThreadRunnable built from the provider,
 * the value 1 and the stored context.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class AdsWrapper {
    public final SendJob provider;
    public final Context context;

    public AdsWrapper(SendJob provider, Context ctx, HostActivity activity) {
        this.provider = provider;
        this.context = ctx;
    }

    public final void handleResult(LogMessage message) {
        SendJob provider = this.provider;
        if (message != null) {
            Log.d("HwAdsWrap", message.tag + ": " + message.text);
        }
        if (((NetworkChecker) provider.checker).isAvailable()) {
            new Thread(new ThreadRunnable(provider, 1, this.context)).start();
        }
    }
}
