/*
 * Receives an integer result code and, through a separate method, a boolean launch outcome.
 */
package unnamed;

public interface LaunchResultListener {
    void onResultCode(int result);

    void onLaunchResult(boolean launched);
}
