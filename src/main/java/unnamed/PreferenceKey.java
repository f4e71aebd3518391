/*
 * Value key for preferences that treats two of them as equal when their class name, layout
 * resource and widget layout resource all match, with a hash code built from the same three
 * fields.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.Preference;

public final class PreferenceKey {
    public final String className;
    /**
     * Holds the preference's layout resource id.
     */
    public final int sortOrder;
    public final int widgetLayout;

    /**
     * Keeps only the preference's class, layout and widget layout.
     */
    public PreferenceKey(Preference preference) {
        this.className = preference.getClass().getName();
        this.sortOrder = preference.getLayoutResource();
        this.widgetLayout = preference.getWidgetLayoutResource();
    }

    public final boolean equals(Object obj) {
        if (obj instanceof PreferenceKey) {
            PreferenceKey preferenceKey = (PreferenceKey) obj;
            if (this.sortOrder == preferenceKey.sortOrder && this.widgetLayout == preferenceKey.widgetLayout && TextUtils.equals(this.className, preferenceKey.className)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Combines ((527 + layout) * 31 + widget layout) * 31 with the class name's hash, so equal
        // keys always get equal hashes.
        return this.className.hashCode() + ((((527 + this.sortOrder) * 31) + this.widgetLayout) * 31);
    }
}
