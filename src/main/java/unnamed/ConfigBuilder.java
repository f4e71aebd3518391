package unnamed;

/**
 * Tells the main screen that a list setting changed (the sort dialog's listener). For a list
 * selection it provides the keys, and host is the list's adapter.
 */
public final class ConfigBuilder {
    public final Object host;

    public ConfigBuilder(Object host) {
        this.host = host;
    }
}
