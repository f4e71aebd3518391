/*
 * Callback that reports a value changed at an index, or a general change.
 */
package unnamed;

public interface Callback4 {

    void onValueChanged(int index, Object value);

    void notifyChanged();

}
