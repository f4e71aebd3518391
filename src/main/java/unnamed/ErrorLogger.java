/*
 * Callback for reporting a failure with a message, optionally with an extra float value.
 */
package unnamed;

public interface ErrorLogger {
    void onError(String str, Throwable th);

    void onErrorWithValue(Throwable th, String str, float f);
}
