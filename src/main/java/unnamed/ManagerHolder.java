/*
 * Holds one NetworkHolder reference in a public field, null by default.
 */
package unnamed;

public class ManagerHolder {
    public NetworkHolder service;
}
