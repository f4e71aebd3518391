/*
 * Wraps one ListenerRecord, which is fixed at construction and never replaced.
 */
package unnamed;

public class ListenerWrapper {
    public final ListenerRecord record;

    public ListenerWrapper(ListenerRecord record) {
        this.record = record;
    }
}
