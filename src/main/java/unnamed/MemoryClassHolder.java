/*
 * Holds a zero constant; its static initializer references the Memory class.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryClassHolder {

    public static final int ZERO = 0;

    static {
        Class<Memory> memoryClass = Memory.class;
    }
}
