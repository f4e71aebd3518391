package unnamed;

import android.content.Context;
import android.os.Build;

import com.nortalix.bsplayeran.BPApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The custom codec library that the settings install; the player core loads it from this folder.
 */
public final class CodecHelper {
    // the codec zip is built for one processor family
    public static final String libSuffix = "_" + Build.SUPPORTED_ABIS[0];
    public static String codecDir = getDefaultCodec();
    // shown as the summary of the codec preference: the installed library and its date
    public static String codecName = "FFmpeg";
    public static String codecVersion = "-";

    static {
        File[] libs = new File(codecDir).listFiles();
        if (libs != null && libs.length > 0) {
            codecName = libs[0].getName();
            codecVersion = DateFormat.getDateInstance().format(new Date(libs[0].lastModified()));
        }
    }

    public static String getDefaultCodec() {
        return new File(BPApplication.appContext.getApplicationInfo().dataDir, "nlibs").getPath();
    }

    /**
     * Unpacks the libraries (*.so) of a codec zip into the codec folder, replacing the ones there.
     * Returns false, with the folder emptied, if the stream is no zip or holds no library.
     */
    public static boolean installFromZip(Context context, InputStream in) {
        clearCodecs();
        File dir = new File(codecDir);
        dir.mkdirs();
        String name = null;
        long time = 0;
        try {
            ZipInputStream zin = new ZipInputStream(in);
            byte[] buf = new byte[65536];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                // folders inside the zip are flattened; only the libraries are kept
                String fname = new File(entry.getName()).getName();
                if (entry.isDirectory() || !fname.endsWith(".so"))
                    continue;
                FileOutputStream out = new FileOutputStream(new File(dir, fname));
                int n;
                while ((n = zin.read(buf)) > 0)
                    out.write(buf, 0, n);
                out.close();
                name = fname;
                time = entry.getTime();
            }
        } catch (IOException e) {
            name = null;
        }
        if (name == null) {
            clearCodecs();
            return false;
        }
        codecName = name;
        codecVersion = DateFormat.getDateInstance().format(new Date(time > 0 ? time : System.currentTimeMillis()));
        return true;
    }

    public static void clearCodecs() {
        File[] libs = new File(codecDir).listFiles();
        if (libs != null) {
            for (File f : libs)
                f.delete();
        }
    }
}
