/*
 * Told when an account becomes enabled or disabled.
 */
package unnamed;

public interface AccountStateListener {
    void onStateChanged(boolean enabled);
}
