/*
 * Resolves a colour resource id for a context through ContextCompat.getColor.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ContextResources {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
