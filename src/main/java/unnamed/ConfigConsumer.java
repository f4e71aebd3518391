/*
 * A callback that takes one value of any type and returns nothing.
 */
package unnamed;

public interface ConfigConsumer {
    void accept(Object value);
}
