package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Reads the parts of a platform ContentInfo.
 */
public interface ContentInfoDelegate {
    ClipData getClip2();

    int getFlags2();

    ContentInfo getContentInfo();

    int getSource2();
}
