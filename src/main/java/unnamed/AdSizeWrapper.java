/*
 * Wraps one zzs ad size, set at construction, in an AppUtils subtype.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

public final class AdSizeWrapper extends AppUtils {
  public final zzs adSize;

  public AdSizeWrapper(zzs adSize) {
    this.adSize = adSize;
  }
}
