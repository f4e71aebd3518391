/* Stand-in for the Google Mobile Ads SDK (not served): see AdError. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // an anchored banner is the given width and a twentieth of it high, at least 50 dp
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, width / 20));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
