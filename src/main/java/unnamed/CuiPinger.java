/*
 * Gathers entries in a shared builder and, on a background run, sends them as one binary HTTP
 * POST. run first checks a sampling decision made once per process. Under bufferLock it then
 * snapshots the builder to bytes and clears it, and only after that sends, so entries added later
 * wait for the next run. The signal list is picked from a flag at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.HashMap;
import java.util.List;

public final class CuiPinger implements Runnable {
    public static final Object decisionLock = new Object();
    public static final Object bufferLock = new Object();
    public static final Object pingLock = new Object();
    public int retryCount;
    public final Context context;
    public final VersionInfoParcel versionInfo;
    public final List signalList;
    public final PingListener pingListener;
    /**
     * Buffer of pending entries. run reads, builds and clears it only while holding bufferLock.
     */
    public final DelegatingWrapper cuiManager = CuiState.newBuilder();
    public String pendingText = "";
    public boolean sentFlag = false;
    public static Boolean sampledDecision;

    public CuiPinger(Context context, VersionInfoParcel versionInfo, PingListener pingListener, ExtractorFactory extractorFactory) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.pingListener = pingListener;
        FlagDefinition signalsFlag = CutoutFlags.cuiSignalsFlag;
        // The flag value decides signalList: the default list when the flag is set, the empty
        // defaults otherwise.
        if ((Boolean) Settings2.instance.flags.get(signalsFlag)) {
            this.signalList = ShareUtils.defaultList();
        } else {
            ColorInfoEntry defaultEntry = ColorInfo.DEFAULT;
            this.signalList = ColorDefaults.EMPTY;
        }
    }

    // Decided once per process from the configured sample rate.
    public static boolean shouldSendPing() {
        boolean b;
        synchronized (CuiPinger.decisionLock) {
            if (CuiPinger.sampledDecision == null) {
                if (!(boolean) CuiSampling.enabled.value()) {
                    CuiPinger.sampledDecision = false;
                } else {
                    final double doubleValue = (double) CuiSampling.sampleRate.value();
                    // Example: a sample rate of 0.25 makes about one process in four send. The
                    // result is cached in the static sampledDecision and reused by every instance.
                    CuiPinger.sampledDecision = (Math.random() < doubleValue);
                }
            }
            b = CuiPinger.sampledDecision;
        }
        return b;
    }

    public final void postPing(final CuiEvent event) {
        // The event is only handed to the background pool here, wrapped in an IndexedTask together
        // with this instance, so the caller's thread does no work.
        ThreadPools.background.execute(new IndexedTask(this, 17, event));
    }

    @Override
    public final void run() {
        if (shouldSendPing()) {
            synchronized (CuiPinger.bufferLock) {
                // An empty buffer ends the run before any bytes are built or any request is made.
                if (((CuiState)this.cuiManager.instance).getEntryCount() == 0) {
                    return;
                }
            }
            try {
                byte[] payload;
                synchronized (CuiPinger.bufferLock) {
                    // Building the bytes and clearing the entries happen in one bufferLock block,
                    // so no entry can be added between the snapshot and the clear and then be
                    // lost.
                    payload = ((CuiState) this.cuiManager.build()).toByteArray();
                    MessageBuilder builder = this.cuiManager;
                    builder.copyOnWrite();
                    CuiState.clearEntries((CuiState) builder.instance);
                }
                // Posts to the URL from cuiPingUrlFlag with a 60000 timeout, no extra headers and
                // the protobuf content type. The buffer is already cleared at this point, so a
                // failed send does not put its entries back.
                final HttpPostRequest request = new HttpPostRequest((String)Settings2.instance.flags.get(CutoutFlags.cuiPingUrlFlag), 60000, new HashMap(), payload, "application/x-protobuf");
                final Context context = this.context;
                final String versionId = this.versionInfo.h;
                Binder.getCallingUid();
                new PingSender(context, versionId).send(request);
            }
            catch (Exception ex) {
                // A PingException with reason 3 ends the run silently. Every other failure is
                // reported under the CuiMonitor.sendCuiPing label.
                if (ex instanceof PingException && ((PingException)ex).reason == 3) {
                    return;
                }
                AppContextHolder.INSTANCE.keyStore.reportException("CuiMonitor.sendCuiPing", (Throwable)ex);
            }
        }
    }
}
