package unnamed;

/**
 * What a RequestHandler2 gives back for a pending request.
 */
public interface HandlerResult {
}
