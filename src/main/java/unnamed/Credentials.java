package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

// Content committed by a keyboard, before API 25: the two URIs and the description.
public class Credentials {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;
    public final boolean flag;

    public Credentials(Uri contentUri, ClipDescription description, Uri linkUri, int kind, boolean flag) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
        this.flag = flag;
    }
}
