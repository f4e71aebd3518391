package unnamed;

import java.util.HashSet;

/**
 * A script session: its engine and the (name, handler) entries it registered there.
 */
public class JavascriptSessionImpl implements JavascriptSession {
    public JavascriptEngine engine;
    public final HashSet eventHandlers = new HashSet();
}
