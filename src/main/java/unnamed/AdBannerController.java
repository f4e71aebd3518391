/*
 * Takes down the pause banner: detaches the ad view from its parent, destroys it and hides the
 * frame in the host view; execute lets a click task do the same.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.nortalix.bspandroid.free.R;

/**
 * The banner shown while playback is paused; its close button runs execute().
 */
public final class AdBannerController implements ClickTask {
    public final int kind;
    public Object adView;
    public View hostView;
    public Handler handler;

    public AdBannerController(int kind) {
        this.kind = kind;
    }

    // Removes the banner and hides its frame.
    public final void dismiss() {
        if (adView != null) {
            // The view is removed from its parent before destroy, and adView is then set to null,
            // so a second call skips this block.
            ViewGroup parent = (ViewGroup) ((View) adView).getParent();
            if (parent != null)
                parent.removeView((View) adView);
            ((AdView) adView).destroy();
            adView = null;
        }
        if (hostView != null) {
            // The frame is looked up in hostView on each call; if it is not found, nothing is
            // hidden.
            View v = hostView.findViewById(R.id.bppbadview);
            if (v != null)
                v.setVisibility(View.GONE);
        }
    }

    @Override
    public final void execute() {
        dismiss();
    }
}
