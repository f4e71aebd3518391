package unnamed;

import android.content.Context;

/**
 * A future completed by the loader it holds; lock guards setting the loader.
 */
public final class LoaderHolder extends ResultFuture {
    public final Context context;
    public final int kind;
    public final Object lock = new Object();
    public LoaderImpl loader;

    public LoaderHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
