/*
 * Activity helper that reports stream volume through DeviceScreenUtils and can let an activity's
 * window use the display cutout area. applyDisplayCutout acts only when the cutout flag is on, no
 * settings override is present and the activity is not in multi-window mode. It then switches the
 * cutout mode to 1 when needed and installs an insets listener on the decor view.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

public class DisplayCutoutHandler extends ActivityHelperBase {

    @Override
    public final int getMaxVolume(final AudioManager audioManager) {
        return DeviceScreenUtils.getMinStreamVolume(audioManager);
    }
    
    @Override
    public final void applyDisplayCutout(Activity activity) {
        if (((Boolean)FlagRegistry.instance.flags.get(ConfigFlags.cutoutFlag)).booleanValue() && AppComponents.INSTANCE.settings.get().getOverride() == null && !activity.isInMultiWindowMode()) {
            final Window window = activity.getWindow();
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // Attributes are written back only when the mode differs, so an already matching
            // window is not updated again.
            if (1 != attributes.layoutInDisplayCutoutMode) {
                DeviceScreenUtils.setDisplayCutoutMode(attributes, 1);
                window.setAttributes(attributes);
            }
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsListener2(activity, 1));
        }
    }
    
    public DisplayCutoutHandler(final int n) {
        super(n);
    }
}
