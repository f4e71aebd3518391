/*
 * A feature flag that reports device support from API 33 upward. Once the base flag is enabled, it
 * counts as enabled on API 29 or later. On older devices it is enabled only when the current
 * WebView package's leading version number is at least 105.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureFlag {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // \A\d+ matches only the digits at the very start of the string, so a version name like
        // "110.0.5481.65" yields 110.
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override // unnamed.FeatureFlag
    public final boolean isSupportedOnDevice() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override // unnamed.FeatureFlag
    public final boolean isEnabled() {
        PackageInfo packageInfoForWebView;
        if (!super.isEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        int zero = WebViewHelper.ZERO;
        if (Build.VERSION.SDK_INT >= 26) {
            packageInfoForWebView = WebViewApi26.getCurrentWebViewPackage();
        } else {
            // Below API 26 the package comes from WebViewHelper. Any reflection failure is treated
            // as no package, which makes the flag report disabled.
            try {
                packageInfoForWebView = WebViewHelper.getLoadedPackageInfo();
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                packageInfoForWebView = null;
            }
        }
        if (packageInfoForWebView == null) {
            return false;
        }
        Matcher matcher = this.versionPattern.matcher(packageInfoForWebView.versionName);
        // A version name without leading digits fails find() and gives false. "104.0.1" parses to
        // 104, which is below the threshold, while "105.2" passes.
        return matcher.find() && Integer.parseInt(packageInfoForWebView.versionName.substring(matcher.start(), matcher.end())) >= 105;
    }
}
