package unnamed;

import android.content.Context;
import android.os.Environment;

/**
 * The media-scan folders, kept in the setting p_smediafld as one string of paths joined by '*'.
 */
public final class PathUtils {
    // the folders the library scan starts from: the set ones, or else the external storage
    public static String[] getDefaultFolders(Context context) {
        String folders = PrefsHelper.getDefaultSharedPreferences(context).getString("p_smediafld", "");
        if (folders != null && !folders.isEmpty()) {
            return folders.split("\\*");
        }
        return new String[] { Environment.getExternalStorageDirectory().getPath() };
    }

    public static String joinPaths(String[] paths) {
        return String.join("*", paths);
    }
}
