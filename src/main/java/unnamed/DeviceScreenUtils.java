/*
 * Static helpers that each wrap one Android platform call: setting a window's display cutout mode
 * on its layout parameters, reading the minimum volume of the music stream, and reading a cutout's
 * bottom safe inset.
 */
package unnamed;

import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class DeviceScreenUtils
{
    public static void setDisplayCutoutMode(final WindowManager.LayoutParams layoutParams, final int mode)
    {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static int getMinStreamVolume(final AudioManager audioManager)
    {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void readSafeInsetBottom(final DisplayCutout displayCutout)
    {
        // The value is read and discarded
        displayCutout.getSafeInsetBottom();
    }
}
