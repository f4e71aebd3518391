/*
 * Android IInterface whose methods pass permission results, offline data, wrappers and intents,
 * mostly with AdContext objects; onFinished takes no arguments.
 */
package unnamed;

import android.content.Intent;
import android.os.IInterface;

import com.google.android.gms.ads.internal.offline.buffering.zza;

public interface IOfflineServiceCallback extends IInterface {
    void onFinished();

    void onPermissionsResult(String[] permissions, int[] grantResults, AdContext adContext);

    void queueOfflineEvent(AdContext adContext, zza offlineData);

    void releaseWrapper(AdContext wrapper);

    void startActivityFromIntent(Intent intent);
}
