/*
 * Callback with a single method that takes an nr1 value.
 */
package unnamed;

public interface ResultCallback3 {
    void accept(nr1 value);
}
