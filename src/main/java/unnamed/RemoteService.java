package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface RemoteService {
    RequestState getState() throws RemoteException;

    // An ad load's error in the form report takes.
    static Object wrapError(LoadAdError error) {
        return error;
    }

    // An ad load for adUnitId failed with error; nothing waits for it here.
    default void report(Object error, String adUnitId) {
    }

    // An ad load for adUnitId gave result; nothing waits for it here.
    default void deliver(InterstitialAd result, String adUnitId, String requestId) {
    }
}
