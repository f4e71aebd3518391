/*
 * Builds a platform InputContentInfo from a content URI, its ClipDescription and a link URI, and
 * keeps it in a final field for later use.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

// Content committed by a keyboard, from API 25.
public class PlatformInputContent {
    public final InputContentInfo info;

    public PlatformInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
