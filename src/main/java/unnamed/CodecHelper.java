package unnamed;

import com.nortalix.bsplayeran.BPApplication;

import java.io.File;

/**
 * The custom codec library that the settings install; the player core loads it from this folder.
 */
public final class CodecHelper {
    public static String getDefaultCodec() {
        return new File(BPApplication.appContext.getApplicationInfo().dataDir, "nlibs").getPath();
    }
}
