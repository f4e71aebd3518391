/*
 * Performs one MediaStore scan pass. It loads each volume's saved version and generation from
 * preferences and compares them with the current MediaStore values. From that it builds parallel
 * lists of content URIs and where clauses: null for a full scan, a generation filter for an
 * incremental one. When any volume is queued, the saved state is rewritten from the current
 * values. Then the lists go to scanner, and the reference is dropped, so scanner must be set again
 * before each run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.ArraySet;

import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BPMLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public final class MediaStoreVolumeScanner implements Runnable {
    public BPMLUtils scanner;

    @Override
    public final void run() {
        Context ctx = BPApplication.appContext;
        HashMap cachedVersions = new HashMap();
        SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(ctx);
        if (prefs != null) {
            // each entry is stored as name|version|generation
            Set<String> stored = prefs.getStringSet("msvolser", null);
            if (stored != null) {
                for (String entry : stored) {
                    String[] parts = entry.split("\\|");
                    if (parts.length == 3) {
                        String vname = parts[0];
                        String vversion = parts[1];
                        // A non-numeric third part throws NumberFormatException and ends the run
                        // before any scan.
                        long vgen = Long.parseLong(parts[2]);
                        cachedVersions.put(vname, new TimestampedEntry(vgen, vname, vversion));
                    }
                }
            }
        }
        HashMap currentVersions = new HashMap();
        Set<String> volumeNames = MediaStore.getExternalVolumeNames(ctx);
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList whereClauses = new ArrayList();
        for (String volName : volumeNames) {
            TimestampedEntry cached = (TimestampedEntry) cachedVersions.get(volName);
            if (cached == null) {
                // An unknown volume gets an empty version, so any real version differs and forces
                // a full scan.
                cached = new TimestampedEntry(0L, volName, "");
            }
            String version = null;
            // Failures are ignored. A volume with a null or empty version is neither scanned nor
            // saved.
            try {
                version = MediaStore.getVersion(ctx, volName);
            } catch (Exception e) {}
            if (version != null && !version.isEmpty()) {
                long generation = MediaStore.getGeneration(ctx, volName);
                currentVersions.put(volName, new TimestampedEntry(generation, volName, version));
                if (!version.equals(cached.value)) {
                    // a changed volume version requires a full rescan
                    uris.add(MediaStore.Files.getContentUri(volName));
                    // A null clause means every row of the volume.
                    whereClauses.add(null);
                } else if (generation > cached.timestamp) {
                    // Same version but a newer generation gives an incremental scan. For example,
                    // a cached generation of 120 gives "generation_added >= 120 OR
                    // generation_modified >= 120". The >= also includes rows at exactly the cached
                    // generation.
                    uris.add(MediaStore.Files.getContentUri(volName));
                    whereClauses.add("generation_added >= " + cached.timestamp + " OR generation_modified >= " + cached.timestamp);
                }
            }
        }
        if (prefs != null) {
            // State is saved only when something was queued. Entries are rebuilt from the current
            // volumes alone, so volumes no longer present are dropped.
            if (!uris.isEmpty()) {
                ArraySet newEntries = new ArraySet();
                for (TimestampedEntry entry : (Collection<TimestampedEntry>) currentVersions.values()) {
                    newEntries.add(entry.key + "|" + entry.value + "|" + entry.timestamp);
                }
                SharedPreferences.Editor editor = prefs.edit();
                if (!newEntries.isEmpty()) {
                    editor.putStringSet("msvolser", newEntries);
                } else {
                    // With no current volumes the key is removed rather than stored empty.
                    editor.remove("msvolser");
                }
                editor.apply();
            }
        }
        // Called even with empty lists or no preferences; each URI pairs with the clause at the
        // same index.
        this.scanner.scanMediaStore(uris, whereClauses, ctx.getContentResolver());
        this.scanner = null;
    }
}
