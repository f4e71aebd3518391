/*
 * Runnable that finds the most recently queued media period in the owner's session state and
 * dispatches an UpdateTask with the stored index and time range, passing 1006 along with it. When
 * the queue is empty the period stays null, and the request is created without one.
 */
package unnamed;

public final class DeferredStateUpdate implements Runnable {
    public final Scheduler owner;
    public final int index;
    public final long startTime;
    public final long endTime;


    public DeferredStateUpdate(Scheduler owner, int index, long startTime, long endTime) {
        this.owner = owner;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // Reads the session state when the runnable executes, not at construction, so it sees the
        // queue as it is then.
        SessionState sessionState = this.owner.sessionState;
        FutureState set = sessionState.periodQueue;
        MediaPeriodKey period;
        if (((ImmutableItemList) set.items).isEmpty()) {
            period = null;
        } else {
            ImmutableItemList items = (ImmutableItemList) set.items;
            Object last;
            if (items != null) {
                if (items.isEmpty()) {
                    ErrorReporter.report();
                    return;
                }
                // Indexed lookup of the last element; with three queued periods this picks index
                // 2.
                last = items.get(items.size() - 1);
            } else {
                // Walks to the final element when no indexed list is available
                ItemListIterator iterator = items.listIterator(0);
                do {
                    last = iterator.next();
                } while (iterator.hasNext());
            }
            period = (MediaPeriodKey) last;
        }
        PendingRequest evtDispatcher = sessionState.createRequest(period);
        sessionState.dispatch(evtDispatcher, 1006, new UpdateTask(evtDispatcher, this.index, this.startTime, this.endTime));
    }
}
