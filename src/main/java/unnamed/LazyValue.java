/*
 * Returns a value on request through provideValue, typed only as Object.
 */
package unnamed;

public interface LazyValue {
    Object provideValue();
}
