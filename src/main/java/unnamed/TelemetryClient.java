/*
 * A BaseClient subclass that adds nothing of its own.
 */
package unnamed;

public class TelemetryClient extends BaseClient {
}
