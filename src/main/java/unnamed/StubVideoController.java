/*
 * Only the callbacks reference is real state. Reads and writes of it go through the same lock, so
 * a getter never sees a half-done set.
 */
package unnamed;

import android.os.RemoteException;

/**
 * A video controller that supports no playback operations: every call except getting and
 * setting the callbacks fails with a {@link RemoteException}.
 */
public final class StubVideoController extends BaseVideoController
{
	public final Object lock = new Object();
	public volatile VideoControllerCallbacks videoController;

	@Override
	public final void play()
	{
		// Each unsupported call throws a checked RemoteException without declaring it.
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final float getAspectRatio()
	{
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final float getCurrentTime()
	{
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final VideoControllerCallbacks getVideoController()
	{
		synchronized (lock)
		{
			return videoController;
		}
	}

	@Override
	public final float getDuration()
	{
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final int getPlaybackState()
	{
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final boolean isClickToExpandEnabled()
	{
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final void pause()
	{
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final void setVideoController(VideoControllerCallbacks videoController)
	{
		synchronized (lock)
		{
			this.videoController = videoController;
		}
	}

	@Override
	public final void stop()
	{
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final boolean isCustomControlsEnabled()
	{
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final boolean isMuted()
	{
		throw sneakyThrow(new RemoteException());
	}

	@Override
	public final void setClicked(boolean clicked)
	{
		throw sneakyThrow(new RemoteException());
	}

	// Throws a checked exception from methods that do not declare it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
