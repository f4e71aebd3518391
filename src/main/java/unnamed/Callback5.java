/*
 * Single-method callback that is handed an error object through deliver.
 */
package unnamed;

public interface Callback5 {
    void deliver(Object error);
}
