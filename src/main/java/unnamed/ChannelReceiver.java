/*
 * Receives one element from a segmented channel, either at once or by suspending the caller until
 * a sender fills its cell or the channel closes, and returns a Boolean saying whether an element
 * is available. receiveOrSuspend claims cell numbers from the channel's shared receive counter,
 * finds the segment holding each cell and lets the channel update that cell. The outcome decides
 * whether to return, move on to the next cell, or suspend. The element taken, or CLOSED, is left
 * in state. suspendedWaiter holds the pending Waiter only while a suspension is in progress, so
 * that onCancel can reach it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelReceiver implements CellWaiter {

    public final ChannelImpl channel;

    /**
     * Set just before the cell is offered this receiver as its waiter, and cleared once a value or
     * a close is delivered; null whenever no suspension is pending.
     */
    public Waiter suspendedWaiter = null;

    /**
     * Starts as EMPTY; after a receive it holds the element taken from the cell, or CLOSED once
     * the channel was found closed.
     */
    public Object state = ChannelConstants.EMPTY;

    public ChannelReceiver(ChannelImpl channel) {
        this.channel = channel;
    }

    @Override
    public final void onCancel(Segment segment, int i) {
        Waiter waiter = this.suspendedWaiter;
        if (waiter != null) {
            waiter.cancelCell(segment, i);
        }
    }

    /**
     * Returns TRUE, with the element stored in state, when a claimed cell already holds one.
     * Returns FALSE, or throws the close cause, when the channel is closed. Otherwise it offers
     * this receiver to the cell and returns the waiter's result. Any throwable, including a
     * checked close cause, leaves through sneakyThrow.
     */
    public final Object receiveOrSuspend(SuspendContinuation suspendContinuation) {
        try {
            AtomicReferenceFieldUpdater segmentUpdater = ChannelCore.segmentUpdater;
            ChannelCore core = this.channel;
            Segment segment2 = (Segment) segmentUpdater.get(core);
            // Each pass claims a fresh cell; the closed check comes first, so a closed channel is
            // reported before any counter is consumed.
            while (true) {
                if (core.isClosedForReceive()) {
                    this.state = ChannelConstants.CLOSED;
                    Throwable closeCause2 = core.getCloseCause();
                    if (closeCause2 != null) {
                        int mode = ThrowConfig.stackTraceMode;
                        throw closeCause2;
                    }
                    return Boolean.FALSE;
                }
                // The counter is shared with other receivers, so getAndIncrement gives this call a
                // cell number no other receiver gets. With a segment size of 32, counter 70 maps
                // to segment 2, cell 6.
                long andIncrement = ChannelCore.receiveIndexUpdater.getAndIncrement(core);
                long segmentSize = ChannelConstants.SEGMENT_SIZE;
                long segmentId = andIncrement / segmentSize;
                int index = (int) (andIncrement % segmentSize);
                Segment findSegment;
                if (segment2.id != segmentId) {
                    findSegment = core.findSegment(segmentId, segment2);
                    // A null segment makes the loop start over with a new cell number, keeping the
                    // old starting segment.
                    if (findSegment == null) {
                        continue;
                    }
                } else {
                    findSegment = segment2;
                }
                // The first attempt passes no waiter, so the cell can only hand over an element,
                // ask for a retry, or report that the caller must wait.
                Object updateCellReceive = core.updateCellReceive(findSegment, index, andIncrement, null);
                if (updateCellReceive == ChannelConstants.CANCELLED) {
                    ErrorReporter.reportIllegalState("unreachable");
                    return null;
                }
                // RETRY means this cell can't deliver. If senders have already passed this cell
                // number, the segment is cleaned before moving on to the next cell.
                if (updateCellReceive == ChannelConstants.RETRY) {
                    if (andIncrement < core.getSendCounter()) {
                        findSegment.clean();
                    }
                    segment2 = findSegment;
                    continue;
                }
                // Any result other than the marker objects is the element itself.
                if (updateCellReceive != ChannelConstants.WAITING) {
                    findSegment.clean();
                    this.state = updateCellReceive;
                    return Boolean.TRUE;
                }
                ContinuationHandle intercepted = CoroutineIntrinsics.intercepted(suspendContinuation);
                Waiter waiter;
                // A dispatched continuation may supply a reusable cancellable waiter; it is reused
                // only while it is active, otherwise a fresh one is made.
                if (intercepted instanceof DispatchedHandle) {
                    waiter = ((DispatchedHandle) intercepted).getReusableCancellable();
                    if (waiter == null || !waiter.isActive()) {
                        waiter = new Waiter(intercepted, 2);
                    }
                } else {
                    waiter = new Waiter(intercepted, 1);
                }
                resumed:
                {
                    try {
                        // Published before the second update, so that a cancellation arriving
                        // during it finds the waiter through onCancel.
                        this.suspendedWaiter = waiter;
                        Object updateCellReceive2 = core.updateCellReceive(findSegment, index, andIncrement, this);
                        // On cancel the cell is released through the waiter, and the method
                        // returns whatever the waiter then reports.
                        if (updateCellReceive2 == ChannelConstants.CANCELLED) {
                            onCancel(findSegment, index);
                            break resumed;
                        }
                        Boolean hasNext;
                        if (updateCellReceive2 == ChannelConstants.RETRY) {
                            if (andIncrement < core.getSendCounter()) {
                                findSegment.clean();
                            }
                            // Starts again from the channel's current segment and repeats the
                            // claim loop, now passing this receiver to each cell.
                            Segment segment3 = (Segment) ChannelCore.segmentUpdater.get(core);
                            while (true) {
                                // A close seen while retrying resumes the waiter that was already
                                // created instead of returning directly, with FALSE or with a
                                // FailureResult carrying the cause.
                                if (core.isClosedForReceive()) {
                                    Waiter waiter2 = this.suspendedWaiter;
                                    waiter2.getClass();
                                    this.suspendedWaiter = null;
                                    this.state = ChannelConstants.CLOSED;
                                    Throwable closeCause = core.getCloseCause();
                                    if (closeCause == null) {
                                        waiter2.resumeWith(Boolean.FALSE);
                                        break resumed;
                                    }
                                    waiter2.resumeWith(new FailureResult(closeCause));
                                    break resumed;
                                }
                                long andIncrement2 = ChannelCore.receiveIndexUpdater.getAndIncrement(core);
                                long innerSegmentSize = ChannelConstants.SEGMENT_SIZE;
                                long innerSegmentId = andIncrement2 / innerSegmentSize;
                                int innerIndex = (int) (andIncrement2 % innerSegmentSize);
                                Segment segment;
                                if (segment3.id != innerSegmentId) {
                                    segment = core.findSegment(innerSegmentId, segment3);
                                    if (segment == null) {
                                        continue;
                                    }
                                } else {
                                    segment = segment3;
                                }
                                Object updateCellReceive3 = core.updateCellReceive(segment, innerIndex, andIncrement2, this);
                                if (updateCellReceive3 == ChannelConstants.CANCELLED) {
                                    onCancel(segment, innerIndex);
                                    break resumed;
                                }
                                if (updateCellReceive3 == ChannelConstants.RETRY) {
                                    if (andIncrement2 < core.getSendCounter()) {
                                        segment.clean();
                                    }
                                    segment3 = segment;
                                    continue;
                                }
                                // With this receiver passed as the waiter, WAITING is not an
                                // accepted outcome here.
                                if (updateCellReceive3 == ChannelConstants.WAITING) {
                                    throw new IllegalStateException("unexpected");
                                }
                                segment.clean();
                                this.state = updateCellReceive3;
                                this.suspendedWaiter = null;
                                hasNext = Boolean.TRUE;
                                break;
                            }
                        } else {
                            findSegment.clean();
                            this.state = updateCellReceive2;
                            this.suspendedWaiter = null;
                            hasNext = Boolean.TRUE;
                        }
                        // An element was found without suspending, so the waiter is resumed right
                        // away with TRUE.
                        waiter.resume(hasNext, waiter.resumeToken, null);
                    } catch (Throwable th) {
                        // Any failure while the waiter is in use cancels it before the throwable
                        // propagates.
                        waiter.cancel();
                        throw th;
                    }
                }
                // Read after every path through the block, so it reflects either a resume done
                // above or a suspension still pending.
                return waiter.getResult();
            }
        } catch (Throwable th) {
            // The unchecked cast in sneakyThrow lets a checked throwable be rethrown without a
            // throws clause; its RuntimeException return type only lets this line be written as a
            // throw.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
