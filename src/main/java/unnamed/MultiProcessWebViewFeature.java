/*
 * Reports whether WebView multi-process mode is on. It checks, in order, the base feature support,
 * the WebView's "MULTI_PROCESS" feature and a framework availability check, and only then asks the
 * factory's statics.
 */
package unnamed;

public final class MultiProcessWebViewFeature extends WebViewApiFeature {

    public MultiProcessWebViewFeature(String name, String documentationUrl, int eventTypes) {
        super(name, documentationUrl, eventTypes);
    }

    @Override
    public final boolean isSupported() {
        if (super.isSupported() && WebViewFeatureSupport.isSupportedByWebView("MULTI_PROCESS")) {
            if (WebViewFeatureSupport.frameworkCheck.isAvailable()) {
                return WebViewGlobals.factory.getStatics().isMultiProcessEnabled();
            }
            // Reached when the WebView has the feature but the framework check fails; after
            // reporting, the method returns false if the report call returns.
            DialogUtils.reportUnsupported(
                    "This method is not supported by the current version of the framework and the current WebView APK");
        }
        return false;
    }
}
