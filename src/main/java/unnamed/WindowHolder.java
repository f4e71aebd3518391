/*
 * Holds one service reference as a plain Object.
 */
package unnamed;

public class WindowHolder {
    public Object service;
}
