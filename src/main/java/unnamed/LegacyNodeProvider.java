package unnamed;

import android.view.accessibility.AccessibilityNodeProvider;

// Hands the platform's node requests to the compat provider (before API 26).
public class LegacyNodeProvider extends AccessibilityNodeProvider {
    public final NodeProvider compat;

    public LegacyNodeProvider(NodeProvider compat) {
        this.compat = compat;
    }
}
