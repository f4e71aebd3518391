/*
 * Opens a named asset either as an AssetFileDescriptor (kind 0) or as a plain InputStream (any
 * other kind). The data class, the opening call and the closing call all switch on the same kind,
 * so they always agree on the object type, while the path and asset manager are held by the base
 * loader.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetResourceFetcher extends AssetLoader {
    public final int kind;

    public AssetResourceFetcher(AssetManager assetManager, String str, int i) {
        super(0, str, assetManager);
        this.kind = i;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void closeData(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                ((AssetFileDescriptor) obj).close();
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    @Override
    public final Object openAsset(AssetManager assetManager, String str) throws IOException {
        switch (this.kind) {
            case 0:
                return assetManager.openFd(str);
            default:
                return assetManager.open(str);
        }
    }
}
