/*
 * The constructor stores fifteen dependencies as final fields. Each call to build creates a new
 * WebView on the stored context, loads url when it is set and returns the view wrapped in a
 * RemoteHolder. Of the stored fields, build uses only context and url, so the others only matter
 * to code that reads them from the builder.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * Builds the web view that shows ad content, with everything it is set up with.
 */
public final class WebViewBuilder {
    public final Context context;
    public final WebViewOptions options;
    public final String url;
    public final boolean transparent;
    public final boolean hardwareAccelerated;
    public final Listener listener;
    public final Settings settings;
    public final VersionInfoParcel versionInfo;
    public final SchemaSource schemaSource;
    public final UiHolder uiHolder;
    public final Tracker tracker;
    public final Session2 session;
    public final Controller controller;
    public final Factory factory;
    public final Bridge bridge;

    public WebViewBuilder(Context context, WebViewOptions options, String url, boolean transparent, boolean hardwareAccelerated, Listener listener, Settings settings, VersionInfoParcel versionInfo, SchemaSource schemaSource, UiHolder uiHolder, Tracker tracker, Session2 session, Controller controller, Factory factory, Bridge bridge) {
        this.context = context;
        this.options = options;
        this.url = url;
        this.transparent = transparent;
        this.hardwareAccelerated = hardwareAccelerated;
        this.listener = listener;
        this.settings = settings;
        this.versionInfo = versionInfo;
        this.schemaSource = schemaSource;
        this.uiHolder = uiHolder;
        this.tracker = tracker;
        this.session = session;
        this.controller = controller;
        this.factory = factory;
        this.bridge = bridge;
    }

    public Object build() {
        // A new view is made on every call, so calling build twice gives two independent WebViews.
        // A WebView has to be created on a thread with a Looper, normally the UI thread.
        WebView webView = new WebView(context);
        // With a null url, nothing is loaded and the returned view stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
        return new RemoteHolder(webView);
    }
}
