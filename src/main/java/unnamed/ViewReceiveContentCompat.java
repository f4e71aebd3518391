/*
 * Static helpers that pass receive-content calls to View, converting between the platform
 * ContentInfo and the app's wrapper types.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewReceiveContentCompat {
    /**
     * Returns the MIME types the view currently accepts for received content.
     */
    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static void setReceiveContentListener(View view, String[] mimeTypes, ReceiveContentCallback callback) {
        // A null callback removes the listener for these MIME types instead of installing an
        // adapter.
        if (callback == null) {
            view.setOnReceiveContentListener(mimeTypes, null);
            return;
        }

        // The adapter lets the app-level callback serve as the platform listener.
        ContentReceiverAdapter adapter = new ContentReceiverAdapter(callback);
        view.setOnReceiveContentListener(mimeTypes, adapter);
    }

    public static ContentInfoWrapper receiveContent(View view, ContentInfoWrapper input) {
        // Fails with NullPointerException if the wrapper holds no ContentInfo.
        ContentInfo source = Objects.requireNonNull((ContentInfo)input.impl.getContentInfo());
        // The view returns whatever content it did not consume.
        ContentInfo consumed = view.performReceiveContent(source);

        // null means the view consumed everything, so no remainder wrapper is made.
        if (consumed == null) {
            return null;
        } else if (consumed == source) {
            return input;
        } else {
            // A partial remainder is wrapped anew.
            return new ContentInfoWrapper(new ComponentDispatcher(consumed));
        }
    }
}
