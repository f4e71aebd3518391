/*
 * Interface with a single no-argument complete() callback.
 */
package unnamed;

public interface SignInCompleter {
    void complete();
}
