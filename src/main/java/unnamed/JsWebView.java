/*
 * WebView that calls JavaScript functions by building "fname(args);" and posting it to the given
 * handler as a DeferredTask.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

public final class JsWebView extends WebView {

    public JsWebView(WebViewContext ctx, Handler handler, JsBridge jbridge) {
        super(ctx);

        mainHandler = handler;
        jsBridge = jbridge;
    }

    public final void invokeJsFunction(String fname, String argsString) {
        // argsString is inserted as given, so it must already be valid argument text. Example:
        // ("play", "1, true") gives "play(1, true);".
        String script = StringUtils.concat(fname, "(", argsString, ");");
        mainHandler.post(new DeferredTask(this, script, 8, false));
    }

    public static final int NO_FLAGS = 0;

    /**
     * Starts false.
     */
    public boolean ready = false;
    public final Handler mainHandler;
    public final JsBridge jsBridge;
}
