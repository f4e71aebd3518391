/*
 * Declares two binder callbacks: onFinished, which carries no data, and onAdEvent, which carries a
 * zze value.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoaderListener extends IInterface {
  void onFinished();

  void onAdEvent(zze adEvent);
}
