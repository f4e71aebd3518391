/*
 * A builder contract: set a link URI, flags and extras, then build a ContentPayload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ContentPayload build();

    void setUri(Uri linkUri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
