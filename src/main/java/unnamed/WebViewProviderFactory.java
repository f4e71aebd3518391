/*
 * Supplies the Chromium support-library boundary objects: static helpers, a provider for each
 * WebView, and the supported feature names.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderFactory {
	StaticsBoundaryInterface getStatics();

	WebViewProviderBoundaryInterface createWebView(WebView webView);

	String[] getSupportedFeatures();
}
