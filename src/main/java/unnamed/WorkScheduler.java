/*
 * Carries a log tag and the dispatcher that work is handed to.
 */
package unnamed;

public class WorkScheduler {
    public static String TAG = "WorkScheduler";
    public WorkDispatcher dispatcher;
}
