/*
 * Single-line text transformation that upper-cases whatever the parent transformation returns,
 * using the locale field. A null parent result stays null.
 */
package unnamed;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UpperCaseTransformation extends SingleLineTransformationMethod {

    /**
     * Read on every transformation; if it is null, toUpperCase throws a NullPointerException.
     */
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        CharSequence superTransformation = super.getTransformation(source, view);
        if (superTransformation != null) {
            // Going through toString drops any spans on the text.
            return superTransformation.toString().toUpperCase(this.locale);
        }
        return null;
    }
}
