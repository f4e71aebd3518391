/*
 * Receiving side of a binder interface for rewarded ad events. dispatchTransaction maps each
 * transaction code to one callback method and reads that event's arguments from the parcel first.
 * Codes 1 to 7 are answered with a no-exception reply. Any other code returns false and nothing is
 * written to the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class RewardedAdCallbackStub extends BinderStub implements AdClickListener {
    public RewardedAdCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                onAdOpened();
                break;
            case 2:
                onAdClosed();
                break;
            case 3:
                IBinder readStrongBinder = data.readStrongBinder();
                AdMetadata rewardItem = null;
                // A null binder gives a null reward item. A binder whose local interface is an
                // AdMetadata is used directly, and any other binder is wrapped in a
                // RewardItemProxy.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                    if (queryLocalInterface instanceof AdMetadata) {
                        rewardItem = (AdMetadata) queryLocalInterface;
                    } else {
                        rewardItem = new RewardItemProxy(readStrongBinder);
                    }
                }
                // Each case that reads arguments calls enforceNoDataAvail after reading, before
                // the callback runs.
                ParcelUtils.enforceNoDataAvail(data);
                onRewardEarned(rewardItem);
                break;
            case 4:
                int readInt = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                onShowFailed(readInt);
                break;
            case 5:
                zze error = (zze) ParcelUtils.readParcelable(data, zze.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onShowFailedWithError(error);
                break;
            case 6:
                onAdImpression();
                break;
            case 7:
                onAdClicked();
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
