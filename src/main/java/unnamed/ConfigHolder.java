/*
 * Holds one mutable AnalyticsHost reference and nothing else.
 */
package unnamed;

public class ConfigHolder {
    public AnalyticsHost host;
}
