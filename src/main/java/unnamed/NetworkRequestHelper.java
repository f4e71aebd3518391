/*
 * Builds one RequestQueue for the whole process the first time the class is constructed, under
 * queueLock. It comes either from NetworkFactory or from a queue assembled here with a 20-entry
 * buffer pool. sendRequest then adds requests to that shared queue and returns a future. At least
 * one instance must be constructed before sendRequest, so that requestQueue is set.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class NetworkRequestHelper
{
	public static final Object queueLock = new Object();
	public static RequestQueue requestQueue;
	
	public NetworkRequestHelper(Context ctx)
	{
		// Prefers the application context, so the static queue does not keep a shorter-lived
		// context.
		if (ctx.getApplicationContext() != null) ctx = ctx.getApplicationContext();
		
		synchronized (queueLock)
		{
			// Only the first construction builds the queue; later ones reuse it.
			if (requestQueue == null)
			{
				ConfigFlags.initialize(ctx);
				if (((Boolean)FlagRegistry.instance.values.get(ConfigFlags.useFactoryQueue)).booleanValue())
				{
					requestQueue = NetworkFactory.createQueue(ctx);
				}
				else
				{
					ComponentDispatcher pool = new ComponentDispatcher(new BufferPool(20));
					Context ctx0 = ctx.getApplicationContext();
					SwipeRefreshHolder ts0 = new SwipeRefreshHolder(ctx0, 18);
					RequestQueue queue = new RequestQueue(new HttpNetwork(ts0), pool);
					// The queue is started before it is published to the static field.
					queue.start();
					requestQueue = queue;
				}
			}
		}
	}
	
	// sendRequest
	public static ResponseFuture sendRequest(int method,
									String url,
									HashMap<String, String> headers,
									byte[] data)
	{
		final ResponseFuture future = new ResponseFuture();
		SwipeRefreshHolder errorListener = new SwipeRefreshHolder(url, future, 21, false);
		RequestTracer tracer = new RequestTracer();
		
		TrackedRequest svTask = new TrackedRequest(method, url, future, errorListener, data, headers, tracer);

		// Tracing runs only when enabled. A header failure is logged, and the request is still
		// queued.
		if (RequestTracer.isEnabled())
		{
			try
			{
				Map<String, String> hdrs = svTask.getHeaders();
				
				if (RequestTracer.isEnabled()) tracer.record("onNetworkRequest", new TraceArgs(url, "GET", hdrs, data, 14));

			}
			catch (RequestException e)
			{
				LogUtils.warn(e.getMessage());
			}
		}
		
		requestQueue.add(svTask);
		// Returns right away; the response arrives later through the future.
		return future;
	}
}
