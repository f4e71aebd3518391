/*
 * Runs a stored script in the bridge owner's web view when executed; both kinds make the same
 * call, and no result callback is given.
 */
package unnamed;

public final class JsEvaluator implements Runnable
{
    public final int kind;
    public final JsBridge target;
    public final String script;

    public JsEvaluator(JsBridge bridge, String script_, int kind)
    {
        this.kind = kind;
        target = bridge;
        script = script_;
    }

    @Override
    public final void run()
    {
        int kind_ = kind;
        String script_ = script;
        JsBridge bridge = target;
        // The owner must be a WebViewHost, or the cast throws.
        switch (kind_)
        {
            case 0:
                ((WebViewHost) bridge.owner).webView.evaluateJavascript(script_, null);
                return;
            default:
                ((WebViewHost) bridge.owner).webView.evaluateJavascript(script_, null);
                return;
        }
    }
}
