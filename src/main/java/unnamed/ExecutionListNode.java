/*
 * Singly linked list node pairing a Runnable with an Executor. The shared EMPTY node has both set
 * to null, and next is the only mutable field.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionListNode {

    public static final ExecutionListNode EMPTY = new ExecutionListNode();
    public final Executor executor;
    public ExecutionListNode next;
    public final Runnable runnable;

    public ExecutionListNode() {
        this.runnable = null;
        this.executor = null;
    }

    public ExecutionListNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
