/*
 * A plain holder for a window token, gravity, vertical margin, pixel width and two option objects.
 */
package unnamed;

public class OverlayParams {
    public android.os.IBinder windowToken;
    public Object windowOption;
    public int layoutGravity;
    public float layoutVerticalMargin;
    public int windowWidthPx;
    public Object displayOption;
}
