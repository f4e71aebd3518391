/*
 * Function that casts each input to the stored Class, throwing ClassCastException on a mismatch
 * and returning null for null input.
 */
package unnamed;

import java.util.function.Function;

public final class ClassCastFunction implements Function {
    public final Class type;

    public ClassCastFunction(Class type) {
        this.type = type;
    }

    @Override // java.util.function.Function
    public final java.lang.Object apply(java.lang.Object obj) {
        return this.type.cast(obj);
    }
}
