package unnamed;

import android.content.res.Resources;

// Loads resource ids through the loader for their android.resource URIs.
public class ResourceStreamLoader implements Factory2 {
    public final Resources resources;
    public final Factory2 uriLoader;

    public ResourceStreamLoader(Resources resources, Factory2 uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
