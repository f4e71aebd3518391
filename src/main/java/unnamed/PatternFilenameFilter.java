/*
 * Accepts a file name only when the entire name matches the stored pattern; the directory is
 * ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {
   public final Pattern pattern;

   public PatternFilenameFilter(Pattern pattern) {
      // Fails fast with NullPointerException on a null pattern.
      pattern.getClass();
      this.pattern = pattern;
   }

   @Override
   public final boolean accept(File directory, String name) {
      Pattern pattern = this.pattern;
      return pattern.matcher(name).matches();
   }
}
