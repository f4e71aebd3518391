package unnamed;

/**
 * Tells which SMB2 status codes count as success for a response.
 */
public interface StatusChecker {
    boolean isSuccessStatus(long status);
}
