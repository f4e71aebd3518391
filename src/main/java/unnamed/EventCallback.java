/*
 * Callback told of an event: calling package, code, session tag, outcome.
 */
package unnamed;

public interface EventCallback {
    void onEvent(String callingPackage, int eventCode, String uniqueSessionTag, boolean isSuccess);
}
