/*
 * Builds a consent API client from ConsentApis.API, default ApiSettings and a SingletonKey, and
 * keeps a caller-given timeout and a main-looper TaskHandler next to it. Only construction happens
 * here.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class AnalyticsConsentManager {

    /**
     * Shared logger for the class, tagged "AnalyticsConsent".
     */
    public static final TagLogger LOGGER = new TagLogger("AnalyticsConsent", null);

    public final ConsentApiClient client;
    public final long consentWindow;
    public final TaskHandler handler;

    public AnalyticsConsentManager(Context context, long timeoutMillis) {
        // SingletonKey instances all compare equal, so every manager passes an equal client key.
        SingletonKey key = new SingletonKey();
        ApiDescriptor api = ConsentApis.API;
        ApiSettings options = ApiSettings.DEFAULT;
        client = new ConsentApiClient(context, api, key, options);
        this.consentWindow = timeoutMillis;
        handler = new TaskHandler(Looper.getMainLooper(), 5);
    }
}
