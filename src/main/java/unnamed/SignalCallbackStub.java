/*
 * Unpacks incoming binder transactions and forwards them to a SignalResultCallback. Code 2 carries
 * one string that is passed to success. Code 3 carries two strings and a Bundle and becomes a
 * failure whose error details wrap the first string with code 4. Code 1 is read and acknowledged
 * without a callback, and other codes return false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Binder stub receiving ISignalCallback calls.
 */
public final class SignalCallbackStub extends BinderStub implements ServiceInterface {
    public final SignalResultCallback callback;

    public SignalCallbackStub(SignalResultCallback signalCallbackListener) {
        super("com.google.android.gms.ads.internal.signals.ISignalCallback");
        this.callback = signalCallbackListener;
    }

    @Override
    public final void onSuccess(String str) {
        callback.success(str);
    }

    @Override
    public final void onFailure(String str, String str2, Bundle bundle) {
        AnimationState error = new AnimationState(new ErrorDetails(str, 4));
        callback.failure(error);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Each branch reads its arguments in the order the sender wrote them before calling
        // checkRemaining.
        if (code == 1) {
            data.readString();
            data.readString();
            ParcelUtils.checkRemaining(data);
        } else if (code == 2) {
            String str2 = data.readString();
            ParcelUtils.checkRemaining(data);
            onSuccess(str2);
        } else if (code != 3) {
            return false;
        } else {
            String str3 = data.readString();
            String str4 = data.readString();
            Bundle bundle = (Bundle) ParcelUtils.readTyped(data, Bundle.CREATOR);
            ParcelUtils.checkRemaining(data);
            onFailure(str3, str4, bundle);
        }
        // Every handled code, including 1, gets a no-exception reply header.
        reply.writeNoException();
        return true;
    }
}
