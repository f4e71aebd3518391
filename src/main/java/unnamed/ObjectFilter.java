/*
 * A predicate whose test depends on the mode. Mode 0 checks whether the object is a ResponseInfo.
 * Any other mode accepts only strings that are not null, empty or whitespace-only.
 */
package unnamed;

import java.util.function.Predicate;

public final class ObjectFilter implements Predicate {
    public final int mode;

    public ObjectFilter(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return ResponseInfo.class.isInstance((ResponseInfoParcel) obj);
            default:
                String str = (String) obj;
                // A null string is mapped to "", so it tests false, just like "   " does after
                // trim().
                if (str == null) {
                    str = "";
                }
                return !str.trim().isEmpty();
        }
    }
}
