/*
 * Android IInterface in which three methods take a zzbvk request and one takes a string; each also
 * receives a RequestResultCallback.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbvk;

public interface IAdsAppCallback extends IInterface {
    void loadAdWithRequest(zzbvk request, RequestResultCallback callback);

    void sendAdEvent(zzbvk request, RequestResultCallback callback);

    void notifyRequestError(String s, RequestResultCallback callback);

    void showAdWithRequest(zzbvk request, RequestResultCallback callback);
}
