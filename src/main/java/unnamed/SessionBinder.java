package unnamed;

import java.util.ArrayList;

// The extras waiting for a session binder, and the service that takes the session token.
public class SessionBinder {
    public final ArrayList binders = new ArrayList();
    public SessionHost host;
}
