/*
 * Options key whose instances all equal one another, with a constant hash taken from the class
 * object.
 */
package unnamed;

import java.util.Arrays;

public final class SingletonKey
        implements ClientOptions {

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SingletonKey;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{SingletonKey.class});
    }

}
