/*
 * Static one-line wrappers that pass their arguments unchanged to WindowInsets.Builder,
 * AudioAttributes.Builder and AudioTrack.Builder setters. The only exception is
 * setAllowedCapturePolicy, which supplies a fixed policy instead.
 */
package unnamed;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper
{
	public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets)
	{
		builder.setMandatorySystemGestureInsets(insets);
	}
	
	public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets)
	{
		builder.setTappableElementInsets(insets);
	}
	
	public static WindowInsets.Builder newWindowInsetsBuilder()
	{
		// Starts with no insets set, whereas newWindowInsetsBuilderFrom copies the values of an
		// existing WindowInsets.
		return new WindowInsets.Builder();
	}
	
	public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets insets)
	{
		return new WindowInsets.Builder(insets);
	}
	
	public static void setAllowedCapturePolicy(AudioAttributes.Builder builder)
	{
		// Always applies ALLOW_CAPTURE_BY_ALL, so capture of this audio by other apps is
		// permitted.
		builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
	}
	
	public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean b)
	{
		// b switches offloaded playback on or off.
		builder.setOffloadedPlayback(b);
	}
	
	public static void setSystemWindowInsets(WindowInsets.Builder b, Insets i)
	{
		b.setSystemWindowInsets(i);
	}
	
	public static void setStableInsets(WindowInsets.Builder b, Insets i)
	{
		b.setStableInsets(i);
	}
	
	public static void setSystemGestureInsets(WindowInsets.Builder b, Insets i)
	{
		b.setSystemGestureInsets(i);
	}
}
