package unnamed;

import java.util.concurrent.Callable;

import org.json.JSONObject;

// Runs one action on its handler and answers whether it was handled.
public class ActionTask implements Callable<Boolean> {
    public final ActionHandler handler;
    public final String action;
    public final JSONObject args;
    public final int kind;

    public ActionTask(ActionHandler handler, String action, JSONObject args, int kind) {
        this.handler = handler;
        this.action = action;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        return handler.handle(action, args);
    }
}
