package unnamed;

import android.webkit.WebView;

/**
 * A web view that shows ad content.
 */
public class RemoteHolder {
    public final WebView webView;

    public RemoteHolder(WebView webView) {
        this.webView = webView;
    }
}
