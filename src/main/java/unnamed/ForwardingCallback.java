/*
 * Ad event listener that passes load results and failures to an AdEventReceiver held as target.
 * The kind chosen at construction decides how the stored callback is cast when a result arrives:
 * kind 0 treats it as AdResultData, any other kind as AdErrorInfo. Failures are handled the same
 * way for every kind, and progress events are ignored.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class ForwardingCallback extends AdEventListenerBase {
    public final int kind;
    public final CallbackTarget target;
    public final Object callback;

    public ForwardingCallback(CallbackTarget callbackTarget, Object obj, int i) {
        this.kind = i;
        this.target = callbackTarget;
        this.callback = obj;
    }

    /**
     * A null target drops the failure silently; otherwise the receiver gets the value produced
     * from the error parcel.
     */
    @Override
    public final void onAdFailed(zze errorParcel) {
        switch (this.kind) {
            case 0:
                AdEventReceiver adEventReceiver = (AdEventReceiver) this.target;
                if (adEventReceiver != null) {
                    adEventReceiver.deliverError(errorParcel.o());
                    return;
                }
                return;
            default:
                AdEventReceiver adEventReceiver2 = (AdEventReceiver) this.target;
                if (adEventReceiver2 != null) {
                    adEventReceiver2.deliverError(errorParcel.o());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onProgress(int i) {
    }

    /**
     * When the target is present, the callback is cast before delivery, so a callback of the wrong
     * type for the kind throws ClassCastException.
     */
    @Override
    public final void dispatchResult() {
        switch (this.kind) {
            case 0:
                AdEventReceiver adEventReceiver = (AdEventReceiver) this.target;
                if (adEventReceiver != null) {
                    adEventReceiver.deliverResult(((AdResultData)this.callback));
                    return;
                }
                return;
            default:
                AdEventReceiver adEventReceiver2 = (AdEventReceiver) this.target;
                if (adEventReceiver2 != null) {
                    AdErrorInfo errorInfo = (AdErrorInfo) this.callback;
                    // Only this branch skips a null callback; kind 0 passes a null AdResultData
                    // through unchanged.
                    if (errorInfo != null) {
                        adEventReceiver2.deliverResult(errorInfo);
                    }
                    return;
                }
                return;
        }
    }

    private final void onEventCode(int i) {
    }

    private final void onEventType(int i) {
    }
}
