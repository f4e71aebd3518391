package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's ads: whether they show, the main screen's banner view and the loaded interstitial
 * (shown by the main screen's message 610).
 */
public class SendJob {
    public static SendJob instance;
    public final Object adsEnabled = new AtomicBoolean(false);
    public Object adView;
    public Object interstitialAd;

    public static synchronized SendJob getInstance() {
        if (instance == null) {
            instance = new SendJob();
        }
        return instance;
    }

    // the free app shows ads; it asks for no consent of its own
    public final void init(Context context, Activity activity) {
        ((AtomicBoolean) adsEnabled).set(true);
    }

    // an anchored banner as wide as the screen
    public static AdSize getAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (metrics.widthPixels / metrics.density));
    }
}
