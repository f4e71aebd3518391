/*
 * Interface called with each SessionEvent it is handed.
 */
package unnamed;

public interface SessionEventListener {
    void onSessionEvent(SessionEvent event);
}
