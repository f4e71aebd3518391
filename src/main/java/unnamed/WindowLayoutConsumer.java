/*
 * Receives window layout updates from the window extensions library and converts each one to a
 * LayoutState for the activity. It keeps the latest state and passes it to every registered
 * listener. One ReentrantLock guards the listener set and the stored state, and listeners are
 * called while it is held.
 */
package unnamed;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

public final class WindowLayoutConsumer implements Consumer
{
	public final Activity activity;
	public final ReentrantLock lock;
	/**
	 * Insertion-ordered, so listeners are notified in the order they were added; adding the same
	 * listener twice keeps one entry.
	 */
	public final LinkedHashSet listeners;
	public LayoutState layoutInfo;

	public  WindowLayoutConsumer(Activity activity)
	{
		this.activity = activity;
		this.lock = new ReentrantLock();
		this.listeners = new LinkedHashSet();
	}

	public final void addListener(final LayoutInfoListener listener)
	{
		final ReentrantLock mLock = this.lock;
		mLock.lock();

		try {
			// A new listener gets the latest state at once, if one exists, even before it is added
			// to the set. A listener added before the first update waits for accept.
			if (this.layoutInfo != null)
			{
				listener.accept(this.layoutInfo);
			}
			this.listeners.add(listener);
		}
		finally {
			mLock.unlock();
		}

	}

	@Override
	public final void accept(Object value)
	{
		final WindowLayoutInfo newLayoutInfo = (WindowLayoutInfo) value;
		final ReentrantLock lock = this.lock;
		lock.lock();

		try {
			// The converted state is stored before listeners run, so a listener added during or
			// after this call receives the same value.
			this.layoutInfo = LayoutInfoConverter.convert(this.activity, newLayoutInfo);
			Iterator iterator = this.listeners.iterator();
			Iterator cursor = iterator;
			while (cursor.hasNext())
			{
				final Object listener = cursor.next();
				((ConfigConsumer)listener).accept(this.layoutInfo);
				cursor = iterator;
			}
		}
		finally {
			lock.unlock();
		}

	}
}
