package unnamed;

import android.widget.SeekBar;

/**
 * A route row with a mute button and a volume slider.
 */
public class VolumeSliderHolder {
    public RouteControllerDialog dialog;
    public MediaRoute route;
    public SeekBar volumeSlider;
    public boolean muted;

    public final void setMute(boolean mute) {
        this.muted = mute;
    }
}
