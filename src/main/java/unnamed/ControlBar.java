package unnamed;

import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;

/**
 * leanback's VideoSupportFragmentGlueHost, under the name the TV player's code uses.
 */
public class ControlBar extends VideoSupportFragmentGlueHost {
    public ControlBar(VideoSupportFragment fragment) {
        super(fragment);
    }
}
