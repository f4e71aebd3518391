/*
 * Holds a BundleConsumer reference in registry, null until assigned.
 */
package unnamed;

public class StateHolder {
    public BundleConsumer registry;
}
