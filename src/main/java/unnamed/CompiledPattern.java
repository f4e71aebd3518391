/*
 * Compiles the regex held in the patternFlag configuration value when constructed; a syntax error
 * leaves pattern null instead of throwing.
 */
package unnamed;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class CompiledPattern {
    public final Pattern pattern;

    public CompiledPattern() {
        Pattern compiled = null;
        try {
            FlagDefinition flag = ConfigFlags.patternFlag;
            compiled = Pattern.compile((String) FlagRegistry.instance.flags.get(flag));
        } catch (PatternSyntaxException unused) {
        }
        this.pattern = compiled;
    }
}
