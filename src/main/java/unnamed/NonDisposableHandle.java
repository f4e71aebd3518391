/*
 * A shared no-op handle: disposing does nothing, it rejects child cancellation, and it has no
 * parent job.
 */
package unnamed;

final public class NonDisposableHandle implements DisposableHandle, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        // Returning false reports that the child's cancellation is not handled here.
        return false;
    }

    @Override
    public final Job getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
