/*
 * A mutable holder for a request, its manager, its response and a timestamp.
 */
package unnamed;

public final class RequestState
{
	public Request config;
	public RequestManager manager;
	public RequestResponse response;
	public long timestamp;
}
