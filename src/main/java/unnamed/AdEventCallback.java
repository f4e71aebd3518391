/*
 * Binder-style callback interface with one method that receives the loaded response object.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventCallback extends IInterface {
    void onAdLoaded(zze response);
}
