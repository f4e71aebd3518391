/*
 * Returns the TypedValue type constant of the attribute stored at an index of a TypedArray.
 */
package unnamed;

import android.content.res.TypedArray;

public abstract class TypedArrayUtils
{
    public static int getAttributeType(final TypedArray typedArray, final int index)
    {
        return typedArray.getType(index);
    }
}
