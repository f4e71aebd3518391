package unnamed;

import java.util.Locale;

/**
 * Language codes of media tracks.
 */
public final class LanguageUtil {
    // "en_US" and "EN-us" both give "en-us"; null stays null
    public static String normalize(String language) {
        if (language == null) {
            return null;
        }
        return language.replace('_', '-').toLowerCase(Locale.US);
    }
}
