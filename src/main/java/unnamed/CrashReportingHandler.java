/*
 * Uncaught-exception handler that forwards each crash to an ExceptionReporter and then to the
 * previously installed handler, if one was given. The mode field selects a switch branch, but both
 * branches run identical steps. If the reporter throws, an error is logged and the chained handler
 * still runs. Only if logging itself throws is the chained handler called early and the logging
 * error rethrown.
 */
package unnamed;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
    public final int mode;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final ExceptionReporter reporter;

    public CrashReportingHandler(ExceptionReporter exceptionReporter, Thread.UncaughtExceptionHandler uncaughtExceptionHandler, int i) {
        this.mode = i;
        this.defaultHandler = uncaughtExceptionHandler;
        this.reporter = exceptionReporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        int i = this.mode;
        ExceptionReporter exceptionReporter = this.reporter;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        switch (i) {
            case 0:
                // Reporting comes first, so the reporter sees the crash before the chained
                // handler, which may end the process.
                try {
                    exceptionReporter.report(th);
                } catch (Throwable th2) {
                    try {
                        LogUtils.logError("AdMob exception reporter failed reporting the exception.");
                    } catch (Throwable th3) {
                        // Calling the chained handler before rethrowing keeps the original crash
                        // from being lost when logging also fails.
                        if (uncaughtExceptionHandler != null) {
                            uncaughtExceptionHandler.uncaughtException(thread, th);
                        }
                        throw th3;
                    }
                }
                // With no chained handler, the exception ends here once it has been reported.
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                    return;
                }
                return;
            default:
                try {
                    exceptionReporter.report(th);
                } catch (Throwable th4) {
                    try {
                        LogUtils.logError("AdMob exception reporter failed reporting the exception.");
                    } catch (Throwable th5) {
                        if (uncaughtExceptionHandler != null) {
                            uncaughtExceptionHandler.uncaughtException(thread, th);
                        }
                        throw th5;
                    }
                }
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                    return;
                }
                return;
        }
    }
}
