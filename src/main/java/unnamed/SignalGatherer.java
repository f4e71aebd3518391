/*
 * Starts collection on every signal source not excluded by a comma-separated flag and attaches a
 * timing listener to each source. It then combines the futures into one TransformingFuture, which
 * a SignalResultCallback turns into the result on the scheduler. startTime is instance state that
 * each collectSignals call overwrites. When a flag asks for it and a bundle is given, start
 * timestamps are written into the caller's bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class SignalGatherer {

    public final Context context;
    public final TaskExecutor scheduler;
    public final Set signalSources; // Set<SignalSource>
    public final EventLogger eventLogger;
    public final RequestConfig requestConfig;
    public long startTime = 0;
    public int collectionCount = 0;

    public SignalGatherer(Context context, TaskExecutor scheduler, Set signalSources,
                          EventLogger eventLogger, RequestConfig requestConfig) {
        this.context = context;
        this.scheduler = scheduler;
        this.signalSources = signalSources;
        this.eventLogger = eventLogger;
        this.requestConfig = requestConfig;
    }

    /**
     * Collects signals from all registered signal sources whose id is not
     * listed in the comma-separated exclusion flag.
     *
     * @return future that combines the results of all started sources
     */
    public final TransformingFuture collectSignals(Object config,
                                                   Bundle clientTag,
                                                   boolean isCachedAd) {
        EventBuilder event = EventBuilders.create(context, 8);
        event.start();
        List signalFutures =
                new ArrayList<>(signalSources.size());
        List excludedIds =
                new ArrayList<>();

        FlagStore settings = FlagRegistry.instance.settings;

        BooleanFlag excludeFlag = ConfigFlags.excludedSignalSources;
        String excludeList = (String) settings.get(excludeFlag);
        // An empty flag excludes nothing. Otherwise ids are split on commas without trimming, so
        // "3,5" excludes 3 and 5, while "3, 5" yields " 5", which does not match 5.
        if (!excludeList.isEmpty()) {
            excludedIds = Arrays.asList(excludeList.split(","));
        }

        AppComponents.INSTANCE.getClass();
        startTime = SystemClock.elapsedRealtime();
        Bundle requestBundle = new Bundle();

        // Start times are recorded only when the flag is on and a client bundle exists; the key
        // depends on whether config is a ClientSignalRequest.
        boolean verboseLogging = (Boolean) settings.get(ConfigFlags.recordSignalStartTimes) && clientTag != null;
        if (verboseLogging) {
            long timestamp = System.currentTimeMillis();
            if (config instanceof ClientSignalRequest) {
                clientTag.putLong("client-signals-start", timestamp);
            } else {
                clientTag.putLong("gms-signals-start", timestamp);
            }
        }

        for (SignalSource source : (Set<SignalSource>) signalSources) {
            // Source ids are compared as strings made by String.valueOf against the excluded list.
            if (excludedIds.contains(String.valueOf(source.getId()))) {
                continue;
            }

            AppComponents.INSTANCE.getClass();
            // Each source gets its own start time, which goes to its timing listener together with
            // the shared requestBundle.
            long sourceStartTime = SystemClock.elapsedRealtime();

            SignalFuture future = source.collect();
            SignalTimingListener timingTracker =
                    new SignalTimingListener(this, sourceStartTime, source, requestBundle);
            future.addListener(timingTracker, ThreadPools.callbackExecutor);

            signalFutures.add(future);
        }

        // Futures are combined only after every source has started; if all sources are excluded,
        // the combined list is empty.
        FutureGroup combinedFuture = FutureGroup.combine(signalFutures);

        SignalResultCallback listener =
                new SignalResultCallback(signalFutures, config, isCachedAd, clientTag, requestBundle);

        TransformingFuture resultFuture = new TransformingFuture(combinedFuture, true, false);
        // The transform task is attached before schedule() is called on the result future.
        resultFuture.task = new TransformTask(resultFuture, listener, scheduler);
        resultFuture.schedule();

        // The logger is attached only when a ping is due, and the same future is returned either
        // way.
        if (CuiPinger.shouldSendPing()) {
            Nat.attachLogger(resultFuture, eventLogger, event, false);
        }

        return resultFuture;
    }
}
