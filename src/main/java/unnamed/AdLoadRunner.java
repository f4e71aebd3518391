package unnamed;

import android.content.Context;

// Loads one ad of a format with the given request parameters.
public class AdLoadRunner {
    public final Context context;
    public final int format;
    public final Object params;

    public AdLoadRunner(Context context, int format, Object params) {
        this.context = context;
        this.format = format;
        this.params = params;
    }

    public void load(AdLoadCallback callback) {
    }
}
