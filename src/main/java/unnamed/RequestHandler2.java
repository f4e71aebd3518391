/*
 * Single-method handler that turns a PendingRequest into a HandlerResult.
 */
package unnamed;

public interface RequestHandler2
{
	HandlerResult handleRequest(PendingRequest request);
}
