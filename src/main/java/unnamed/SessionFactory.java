/*
 * Interface that creates a session and returns it as a plain Object.
 */
package unnamed;

public interface SessionFactory {
    Object createSession();
}
