/*
 * The string delivered by a WebView script evaluation is stored in text before callback.onEvent
 * runs, so the callback can read it from this object. The task, webView and flag fields are stored
 * here but not read in this class.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

// Takes the page text that a script returns and tells the callback.
public class WebTextCallback implements ValueCallback<String> {
    public final MessageTask task;
    public final Callback callback;
    public final WebView webView;
    public final boolean flag;
    public String text;

    public WebTextCallback(MessageTask task, Callback callback, WebView webView, boolean flag) {
        this.task = task;
        this.callback = callback;
        this.webView = webView;
        this.flag = flag;
    }

    @Override
    public void onReceiveValue(String value) {
        // This assignment must come before onEvent, or the callback would see the previous text.
        text = value;
        callback.onEvent();
    }
}
