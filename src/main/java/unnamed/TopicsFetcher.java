/*
 * Produces the topics signal for ad requests. produce checks a feature flag, stored consent,
 * format, version and package allowlist gates. Only if all pass does it ask the topics client for
 * data under a timeout, then maps and error-handles the result on the lightweight executor. Every
 * gate that fails yields the same immediate SignalResult(-1, 2, "").
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TopicsFetcher implements SignalSource {
    public final Context context;
    public final AdExecutor lightweightExecutor;
    public final AdRequestConfig adRequestConfig;
    public final VersionInfoParcel versionInfo;
    public final ConsentManager manager;
    public final ScheduledExecutorService scheduler;
    public final ResourceProvider topicsClient;

    public TopicsFetcher(ConsentManager manager, Context context, AdExecutor lightweightExecutor, ScheduledExecutorService scheduledExecutorService, ResourceProvider resourceProvider,
                         AdRequestConfig adRequestConfig, VersionInfoParcel versionInfoParcel) {
        this.manager = manager;
        this.context = context;
        this.lightweightExecutor = lightweightExecutor;
        this.scheduler = scheduledExecutorService;
        this.topicsClient = resourceProvider;
        this.adRequestConfig = adRequestConfig;
        this.versionInfo = versionInfoParcel;
    }

    /**
     * The fixed type number this signal source reports.
     */
    @Override
    public final int getType() {
        return 56;
    }

    /**
     * Returns a future of the signal. It never throws for gate failures, and it wraps synchronous
     * client errors into a failed future.
     */
    @Override
    public final ResultFuture produce() {
        ResultFuture resultFuture;
        BooleanFlag booleanFlag = ConfigFlags.TOPICS_ENABLED;
        Settings2 settings2 = Settings2.instance;
        boolean booleanValue = ((Boolean) settings2.flags.get(booleanFlag)).booleanValue();
        if (booleanValue) {
            boolean z = false;
            ConsentManager consentManager = this.manager;
            // load runs before the lock is taken, so prefs and restricted are read after loading.
            consentManager.load();
            Object lock = consentManager.lock;
            synchronized (lock) {
                SharedPreferences sharedPreferences = consentManager.prefs;
                // Consent counts only while the stored expiry is at or after now. A missing key
                // reads as 0, which is always in the past, so consent stays false.
                if (sharedPreferences != null && sharedPreferences.getLong("topics_consent_expiry_time_ms", 0L) >= System.currentTimeMillis()) {
                    // Personalization must be allowed in prefs and the manager must not be
                    // restricted; either failing keeps z false.
                    z = consentManager.prefs.getBoolean("is_topics_ad_personalization_allowed", false) && !consentManager.restricted;
                }
            }
            if (z) {
                // With the format filter on, requests whose params mode is 2 get the empty signal.
                if (((Boolean) settings2.flags.get(ConfigFlags.TOPICS_FORMAT_FILTER)).booleanValue() && this.adRequestConfig.params.mode == 2) {
                    return FutureUtils.immediate(new SignalResult(-1, 2, ""));
                }
                // Fails if either the client version or the device API level is below its
                // configured minimum.
                if (this.versionInfo.s < ((Integer) settings2.flags.get(ConfigFlags.TOPICS_MIN_CLIENT_VERSION)).intValue() || Build.VERSION.SDK_INT < ((Integer) settings2.flags.get(ConfigFlags.TOPICS_MIN_SDK)).intValue()) {
                    return FutureUtils.immediate(new SignalResult(-1, 2, ""));
                }
                if (((Boolean) settings2.flags.get(ConfigFlags.TOPICS_PACKAGE_ALLOWLIST_ENABLED)).booleanValue()) {
                    String str = (String) settings2.flags.get(ConfigFlags.TOPICS_PACKAGE_ALLOWLIST);
                    // A null or empty allowlist rejects every package.
                    if (TextUtils.isEmpty(str)) {
                        return FutureUtils.immediate(new SignalResult(-1, 2, ""));
                    }
                    // The list splits on commas with no trimming, so "a.b, c.d" holds " c.d" and
                    // does not match package c.d.
                    if (!Arrays.asList(str.split(",")).contains(this.context.getPackageName())) {
                        return FutureUtils.immediate(new SignalResult(-1, 2, ""));
                    }
                }
                try {
                    // The inner timeout bounds only the client call, using the TOPICS_TIMEOUT_MS
                    // value.
                    ResultFuture createDefaultDatabase = this.topicsClient.createDefaultDatabase(false);
                    BooleanFlag timeoutFlag = ConfigFlags.TOPICS_TIMEOUT_MS;
                    resultFuture = FutureUtils.withTimeout(createDefaultDatabase, ((Integer) settings2.flags.get(timeoutFlag)).intValue(), TimeUnit.MILLISECONDS, this.scheduler);
                } catch (Exception e) {
                    // A synchronous throw from the client becomes a failed future, so the catching
                    // stage below still handles it.
                    resultFuture = FutureUtils.failed(e);
                }
                // Maps the result, turns any Throwable into ErrorHandler's value on the
                // lightweight executor, then applies a second timeout of the same length to the
                // whole chain.
                return FutureUtils.withTimeout(FutureUtils.catching(FutureUtils.transform(FutureChain.from(resultFuture), new ValueMapper(13), this.lightweightExecutor), Throwable.class, new ErrorHandler(13, this), this.lightweightExecutor), (long) ((Integer) Settings2.instance.flags.get(ConfigFlags.TOPICS_TIMEOUT_MS)).intValue(), TimeUnit.MILLISECONDS, this.scheduler);
            }
        }
        return FutureUtils.immediate(new SignalResult(-1, 2, ""));
    }
}
