/*
 * A plain holder for one AnalyticsHost reference, read and written directly.
 */
package unnamed;

public class AppContextHolder {
    public AnalyticsHost host;
}
