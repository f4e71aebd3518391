/*
 * Declares a single method that returns the periods as a ColorDefaults object.
 */
package unnamed;

public interface PeriodListSource {
    ColorDefaults getPeriods();
}
