package unnamed;

import android.content.Context;

/**
 * The event store's database: its schema version, context and name.
 */
public final class EventSchemaManager {
    public static final int SCHEMA_VERSION = 5;
    public final int version;
    public final Context context;
    public final String name;

    public EventSchemaManager(int version, Context context, String name) {
        this.version = version;
        this.context = context;
        this.name = name;
    }
}
