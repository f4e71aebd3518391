/*
 * Set-backed BaseTask whose synchronized close() dispatches a CompositeCallbacks(29) event on the
 * first call only; later calls do nothing.
 */
package unnamed;

import java.util.Set;

public final class ClosableSet extends BaseTask {
	public boolean closed;

	public final synchronized void close() {
		if (!this.closed) {
			dispatch(new CompositeCallbacks(29));
			this.closed = true;
		}
	}

	public ClosableSet(Set set) {
		super(set);
	}
}
