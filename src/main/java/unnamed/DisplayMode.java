/*
 * Seven display modes; ALL_MODES holds a values() array computed once at class load.
 */
package unnamed;

public enum DisplayMode {
	DM_BEST_FIT,
	DM_FILL,
	DM_ORIGINAL,
	DM_STRETCH,
	DM_16_9,
	DM_4_3,
	DM_ZOOM;

	public static final DisplayMode[] ALL_MODES = values();

	private DisplayMode() {
	}
}
