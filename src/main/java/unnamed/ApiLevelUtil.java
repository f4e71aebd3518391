/*
 * Builds a list of storage volumes from the app's external files folders on first use, and again
 * on refresh. Each volume root comes from cutting the folder path at /Android/data/. Its name is
 * the system description on API 24 and later, or else the root folder's own name. Every method is
 * static synchronized, so the getters never read the list while load is refilling it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Pair;

import com.nortalix.bsplayeran.BPApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's storage volumes as (path, name) pairs; the file browsers list them at their root.
 */
public final class ApiLevelUtil {
    public static final ArrayList storages = new ArrayList();
    public static boolean initialized = false;

    // reads the volumes again, after one was mounted or removed
    public static synchronized void refresh() {
        initialized = false;
        load();
    }

    public static synchronized void load() {
        storages.clear();
        Context context = BPApplication.appContext;
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // the app's folder on each volume lies under <volume>/Android/data
        for (File dir : context.getExternalFilesDirs(null)) {
            // getExternalFilesDirs can return null for a volume that is not available; such a
            // volume is left out.
            if (dir == null) continue;
            String path = dir.getPath();
            // Example: /storage/emulated/0/Android/data/pkg/files becomes /storage/emulated/0; a
            // path without the marker, or with it at index 0, is kept whole.
            int end = path.indexOf("/Android/data/");
            if (end > 0) path = path.substring(0, end);
            String name = null;
            if (Build.VERSION.SDK_INT >= 24) {
                StorageVolume volume = manager.getStorageVolume(new File(path));
                if (volume != null) name = volume.getDescription(context);
            }
            // Fallback example: /storage/emulated/0 is named "0".
            if (name == null) name = new File(path).getName();
            storages.add(new Pair(path, name));
        }
        initialized = true;
    }

    public static synchronized int getVolumeCount() {
        if (!initialized) load();
        return storages.size();
    }

    public static synchronized String getVolumePath(int index) {
        if (!initialized) load();
        // An index outside 0 to getVolumeCount()-1 throws IndexOutOfBoundsException.
        return (String) ((Pair) storages.get(index)).first;
    }
}
