/*
 * Client-side Binder proxy for AdEventListener: each callback packs its arguments into a fresh
 * Parcel from newParcel and sends it with sendTransaction under its own code. Every parcel starts
 * with the AdContext written as a Binder interface. onAdFetched then adds a Parcelable and
 * onAdFailedWithCode an int. The code and the write order together define what the remote side
 * decodes, so changing either changes the call it receives.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbwi;

public final class RemoteAdsProxy extends BinderProxy2 implements AdEventListener {
	public RemoteAdsProxy(IBinder iBinder, String str, int i) {
		super(iBinder, str, i);
	}

	@Override
	public final void onAdFetched(AdContext adContext, zzbwi data) {
		Parcel parcel = newParcel();
		ParcelUtils.writeInterface(parcel, adContext);
		ParcelUtils.writeParcelable(parcel, data);
		// The nine methods use nine distinct codes, so no two callbacks share a transaction.
		sendTransaction(parcel, 7);
	}

	@Override
	public final void onAdClosed(AdContext adContext) {
		Parcel parcel = newParcel();
		ParcelUtils.writeInterface(parcel, adContext);
		sendTransaction(parcel, 6);
	}

	@Override
	public final void onAdClicked(AdContext adContext) {
		Parcel parcel = newParcel();
		ParcelUtils.writeInterface(parcel, adContext);
		sendTransaction(parcel, 1);
	}

	@Override
	public final void onAdImpression(AdContext adContext) {
		Parcel parcel = newParcel();
		ParcelUtils.writeInterface(parcel, adContext);
		sendTransaction(parcel, 11);
	}

	@Override
	public final void onAdFailed(AdContext adContext) {
		Parcel parcel = newParcel();
		ParcelUtils.writeInterface(parcel, adContext);
		sendTransaction(parcel, 4);
	}

	@Override
	public final void onAdFailedWithCode(AdContext adContext, int i) {
		Parcel parcel = newParcel();
		ParcelUtils.writeInterface(parcel, adContext);
		// The error code is written after the context, so the receiver must read them in that
		// order.
		parcel.writeInt(i);
		sendTransaction(parcel, 9);
	}

	@Override
	public final void onAdCompleted(AdContext adContext) {
		Parcel parcel = newParcel();
		ParcelUtils.writeInterface(parcel, adContext);
		sendTransaction(parcel, 5);
	}

	@Override
	public final void onAdReady(AdContext adContext) {
		Parcel parcel = newParcel();
		ParcelUtils.writeInterface(parcel, adContext);
		sendTransaction(parcel, 3);
	}

	@Override
	public final void onAdDestroyed(AdContext adContext) {
		Parcel parcel = newParcel();
		ParcelUtils.writeInterface(parcel, adContext);
		sendTransaction(parcel, 8);
	}
}
