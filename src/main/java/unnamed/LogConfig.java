/*
 * Holds one constant log tag string for other classes to use.
 */
package unnamed;

public class LogConfig {
    public static final String tag = "ExecutorWorker";
}
