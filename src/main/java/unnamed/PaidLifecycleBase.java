package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An ad id the ad client keeps in its preferences with its creation time, and whether it is
 * active. Clearing removes the stored id.
 */
public abstract class PaidLifecycleBase {
    public final SharedPreferences prefs;
    public final String idKey;
    public final String creationTimeKey;
    public final String logTag;
    public boolean active = true;
    public boolean cleared;

    public PaidLifecycleBase(Context context, String idKey, String creationTimeKey, String logTag) {
        this.prefs = context.getSharedPreferences("admob", 0);
        this.idKey = idKey;
        this.creationTimeKey = creationTimeKey;
        this.logTag = logTag;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setCleared(boolean cleared) {
        this.cleared = cleared;
        if (cleared) {
            this.prefs.edit().remove(this.idKey).remove(this.creationTimeKey).apply();
        }
    }

    // A given id replaces the stored one. With none stored and createIfMissing, a new random id
    // is stored with creationTime; otherwise null is returned.
    public final PaidIdRecord getOrCreateRecord(String id, String previousId, long creationTime, boolean createIfMissing) {
        String storedId = id != null ? id : this.prefs.getString(this.idKey, null);
        if (storedId == null) {
            if (!createIfMissing) {
                return null;
            }
            storedId = UUID.randomUUID().toString();
        } else if (id == null) {
            return new PaidIdRecord(storedId, this.prefs.getLong(this.creationTimeKey, creationTime));
        }
        this.prefs.edit().putString(this.idKey, storedId).putLong(this.creationTimeKey, creationTime).apply();
        return new PaidIdRecord(storedId, creationTime);
    }
}
