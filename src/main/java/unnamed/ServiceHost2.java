/*
 * Holds an event dispatcher and a request manager in public mutable fields.
 */
package unnamed;

public class ServiceHost2 {
    public BaseEvent eventDispatcher;
    public EventSender requestManager;
}
