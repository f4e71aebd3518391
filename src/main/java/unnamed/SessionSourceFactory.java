/*
 * Builds a source whose result combines two empty results, with a fallback that also yields the
 * empty result. It runs on a direct executor, so the combining step runs on whichever thread
 * completes the inputs.
 */
package unnamed;

public final class SessionSourceFactory implements SourceFactory {
	@Override
	public final ListenableFutureTask load()
	{
		final ImmediateResult nullSource = ImmediateResult.EMPTY;
		BooleanFlag flag = ConfigFlags.SESSION_SOURCES_FLAG;
		// the flag value is read, but both sources are the null source either way
		((Boolean) FlagRegistry.INSTANCE.flagReader.read(flag)).booleanValue();
		final ColorDefaults wrapper = ColorInfo.listOf(new ListenableFutureTask[]{nullSource, nullSource});
		final FallbackFunction errorConsumer = new FallbackFunction(nullSource);
		TaskExecutor executor = ThreadPools.DIRECT_EXECUTOR;
		final CombinedResult timer = new CombinedResult(wrapper, true, false);
		CombineTask transformed = new CombineTask(timer, errorConsumer, executor);
		// pendingTask is set before start() is called, so start() already sees the task.
		timer.pendingTask = transformed;
		timer.start();
		return timer;
	}

	@Override
	public final int getVersion() {
		return 47;
	}
}
