package unnamed;

/**
 * The server refused access (401, 403).
 */
public class AuthError extends RequestError {
}
