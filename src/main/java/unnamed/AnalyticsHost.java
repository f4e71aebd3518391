/*
 * Holds an analytics session state and an untyped sink in two public fields.
 */
package unnamed;

public class AnalyticsHost {
    public SessionState analytics;
    public Object analyticsSink;
}
