/*
 * Two static Method slots, both null until something assigns them.
 */
package unnamed;

public class ReflectiveStop {
    public static java.lang.reflect.Method stopWithReason;
    public static java.lang.reflect.Method stop;
}
