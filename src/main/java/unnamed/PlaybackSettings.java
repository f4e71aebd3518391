package unnamed;

/**
 * Settings of the ad client's video playback; an override replaces them when set.
 */
public final class PlaybackSettings {
    public boolean enabled;
    public float scale;
    public Object override;

    public final PlaybackSettings get() {
        return this;
    }

    public final Object getOverride() {
        return this.override;
    }

    // the display cutout's bounds, "left,top,right,bottom" joined by "|"; null until measured
    public String cutoutRects;

    public final String getCutoutRects() {
        return this.cutoutRects;
    }

    public final void setCutoutRects(String rects) {
        this.cutoutRects = rects;
    }
}
