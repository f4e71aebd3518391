package unnamed;

/**
 * An ad service setting: its key, its default value and two codes that say where it is read.
 */
public class Flag {
    public final String key;
    public final Object defaultValue;
    public final int source;
    public final int type;

    public Flag(String key, Object defaultValue, int source, int type) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.source = source;
        this.type = type;
    }
}
