/*
 * Checked exception that carries a message and a retryAfterMillis value for the code that catches
 * it.
 */
package unnamed;

public class RetryException extends Exception
{
    public final long retryAfterMillis;
    
    public RetryException(final long retryAfterMillis, final String message) {
        super(message);
        this.retryAfterMillis = retryAfterMillis;
    }
}
