/*
 * Declares, as a binder IInterface, what a caller can do with a full-screen ad: load it with a
 * request parcel and an AdLoadCallback, and attach content, app-event, click, video and
 * native-option settings. It also lets the caller show the ad into an activity passed in an
 * ObjectWrapper, with an immersive flag, and read metadata, response info and loading state.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzbxd;

public interface AdServiceProxy2 extends IInterface {

	void destroy(ObjectWrapper viewCallback);

	Bundle getAdMetadata();

	String  getAdapterClassName();

	ResponseInfoParcel getResponseInfo();

	AdMetadata getMediationAdapter();

	void setMuted(boolean mute);

	boolean isLoading();

	void loadAdWithListener(zzm adParams, AdLoadCallback adLoadCallback);

	void loadAd(zzm adParams, AdLoadCallback adLoadCallback);

	void setFullScreenContentCallback(FullScreenContentCallback callback);

	void showAd(ObjectWrapper activity, boolean immersive);

	void setAppEventListener(AppEventListener listener);

	void setVideoOptions(VideoOptions videoOptions);

	void setAdClickListener(AdClickListener adClickListener);

	void setNativeAdOptions(zzbxd nativeAdOptions);
}
