/*
 * A mutable pair of an integer kind and a handler object.
 */
package unnamed;

public class ConfigHandler {
    public int kind;
    public Object handler;
}
