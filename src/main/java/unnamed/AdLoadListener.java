/*
 * Binder interface that receives an ad load result as a zze error value.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoadListener extends IInterface {
    void onResult(zze error);
}
