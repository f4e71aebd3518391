/*
 * Single-method interface that accepts a ResultValue and returns nothing.
 */
package unnamed;

public interface ResultHolder {
    void setResult(ResultValue result);
}
