/*
 * Shares one ReportSerializer instance, created when this class first initializes.
 */
package unnamed;

public class ReportSerializers {
    public static final ReportSerializer DEFAULT = new ReportSerializer();
}
