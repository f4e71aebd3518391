/*
 * An empty class that AdLoadRunner.load takes as its callback.
 */
package unnamed;

public class AdLoadCallback {
}
