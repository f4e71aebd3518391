package unnamed;

/**
 * An error reported with its code.
 */
public class LogMessage {
    public int code;
}
