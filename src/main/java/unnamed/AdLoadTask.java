/*
 * Holds the listener for an ad result and its context.
 */
package unnamed;

import android.content.Context;

public class AdLoadTask {
    public AdResultListener listener;
    public Context context;
}
