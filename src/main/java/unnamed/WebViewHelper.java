/*
 * Static WebView helpers: one reads the loaded WebView package by reflection, the other wraps a
 * provider-created boundary interface in a ProviderHolder.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewHelper {

    public static final int ZERO = 0;

   static {
       Uri.parse("*");
       Uri.parse("");
   }

    /**
     * Calls the static no-argument WebViewFactory.getLoadedPackageInfo by reflection; lookup or
     * invocation failures surface as the declared checked exceptions.
     */
    public static PackageInfo getLoadedPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        return (PackageInfo) Class.forName("android.webkit.WebViewFactory")
                .getMethod("getLoadedPackageInfo")
                .invoke(null);
    }

    public static ProviderHolder createWebViewWrapper(WebView webview) {

        WebViewProviderBoundaryInterface wvpbi = WebViewGlobals.provider.createWebView(webview);
        // ZERO + 23 evaluates to 23 and ZERO != 0 to false.
        ProviderHolder yf = new ProviderHolder(ZERO + 23, ZERO != 0);
        yf.boundaryInterface = wvpbi;
        return yf;
    }
}
