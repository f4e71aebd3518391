package unnamed;

/**
 * Runs a page's scripts; event handlers are registered under an event name.
 */
public interface JavascriptEngine {
    void removeEventHandler(String name, EventHandler handler);
}
