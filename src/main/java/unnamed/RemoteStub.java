/*
 * Holds one mutable RemoteService reference, null until something assigns it.
 */
package unnamed;

public class RemoteStub {
    public RemoteService service;
}
