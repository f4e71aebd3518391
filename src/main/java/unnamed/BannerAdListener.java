package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.nortalix.bspandroid.free.R;

/**
 * The player's pause banner: once loaded its close button is shown (if the player was visible when
 * it was asked for); a banner that fails to load is removed.
 */
public final class BannerAdListener extends AdListener {
    public final AdBannerController controller;
    public final boolean visible;

    public BannerAdListener(AdBannerController controller, boolean visible) {
        this.controller = controller;
        this.visible = visible;
    }

    @Override
    public final void onAdLoaded() {
        if (visible && controller.hostView != null) {
            View close = controller.hostView.findViewById(R.id.bppbadclose);
            if (close != null)
                close.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        controller.dismiss();
    }
}
