/*
 * Evaluates a script in a web page and hands the result to a platform ValueCallback.
 */
package unnamed;

import android.webkit.ValueCallback;

public interface WebHost {
    void evaluateScript(String script, ValueCallback callback);
}
