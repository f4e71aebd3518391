package unnamed;

/**
 * An action run by a click (ClickDispatcher2 kind 11).
 */
public interface ClickTask {
    void execute();
}
