package unnamed;

import java.util.concurrent.Executor;

public class InlineExecutor {
    public static final Executor INSTANCE = Runnable::run;
}
