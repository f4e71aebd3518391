package unnamed;

import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Handles the named actions of a consent form, each on its own executor.
 */
public class ActionHandler {
    public final Executor executor;

    public ActionHandler(Executor executor) {
        this.executor = executor;
    }

    public Executor executor() {
        return executor;
    }

    // true when the action was handled
    public boolean handle(String action, JSONObject args) {
        return false;
    }
}
