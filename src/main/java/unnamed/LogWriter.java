package unnamed;

/**
 * Writes the ad client's log lines.
 */
public final class LogWriter {
}
