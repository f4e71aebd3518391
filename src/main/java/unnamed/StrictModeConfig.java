/*
 * Holds one enabled flag, which is false until set.
 */
package unnamed;

public class StrictModeConfig {
    public boolean enabled;
}
