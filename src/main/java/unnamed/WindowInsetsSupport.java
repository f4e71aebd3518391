package unnamed;

import com.nortalix.bsplayeran.BPPlaybackUI;

/**
 * Has the window insets delivered again, so the player's controls are placed for the current
 * layout (WindowInsetsListener2 applies them).
 */
public final class WindowInsetsSupport {
    public static void startLayoutListener(final BPPlaybackUI ui) {
        ui.getWindow().getDecorView().requestApplyInsets();
    }
}
