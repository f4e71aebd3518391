/*
 * Connects the platform OnReceiveContentListener to a ContentReceiver. It wraps the incoming
 * ContentInfo in a ContentPayload, lets the receiver handle it, and turns the result back into the
 * ContentInfo that the platform expects.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentReceiverAdapter implements OnReceiveContentListener {
    public final ContentReceiver receiver;

    public ContentReceiverAdapter(ContentReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        ContentPayload payload = new ContentPayload(new ComponentDispatcher(contentInfo));
        // The receiver must be a DefaultContentReceiver, or this cast throws ClassCastException.
        ContentPayload result = ((DefaultContentReceiver) this.receiver).onReceive(view, payload);
        // Null from the receiver means it consumed everything; returning null tells the platform
        // that nothing is left.
        if (result == null) {
            return null;
        }
        // The same payload object means the receiver left it untouched, so the original
        // ContentInfo is returned without unwrapping.
        if (result == payload) {
            return contentInfo;
        }
        Object ctntInfo = result.info.unwrap();
        // The unwrapped value must be a non-null ContentInfo; otherwise this throws
        // NullPointerException.
        Objects.requireNonNull(ctntInfo);
        return (ContentInfo) ctntInfo;
    }
}
