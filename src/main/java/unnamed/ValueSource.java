/*
 * Exposes its current Object value through a public field.
 */
package unnamed;

public class ValueSource {
    public Object current;
}
