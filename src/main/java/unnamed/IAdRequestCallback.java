/*
 * Android IInterface with one callback that receives a zze payload.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface IAdRequestCallback extends IInterface {
    void onAdMetadata(zze payload);
}
