/*
 * Holds an error, a result and an intermediate flag, all unset by default.
 */
package unnamed;

public class NetworkResult {
    public Object error;
    public Object result;
    public boolean intermediate;
}
