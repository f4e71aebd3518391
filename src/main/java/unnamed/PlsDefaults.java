package unnamed;

/**
 * The keys of one PLS playlist entry.
 */
public final class PlsDefaults {
    public static final String[] DEFAULT_ENTRIES = {"File", "Title", "Length"};
}
