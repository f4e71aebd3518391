/*
 * Its static load() takes a context, a request and a callback, and its body is empty.
 */
package unnamed;

import android.content.Context;

public class SignalsLoader {
    public static void load(Context context, AdRequestHolder request, ValueSupplier callback) {
    }
}
