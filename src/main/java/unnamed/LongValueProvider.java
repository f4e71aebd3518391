/*
 * Single-method interface that supplies a long value on demand.
 */
package unnamed;

public interface LongValueProvider {

    long getValue();
}
