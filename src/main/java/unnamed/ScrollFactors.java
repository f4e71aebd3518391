/*
 * Static helpers that return the scaled horizontal and vertical scroll factors of a
 * ViewConfiguration.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollFactors {
	public static float getHorizontalScrollFactor(ViewConfiguration config) {
		return config.getScaledHorizontalScrollFactor();
	}

	public static float getVerticalScrollFactor(ViewConfiguration config) {
		return config.getScaledVerticalScrollFactor();
	}
}
