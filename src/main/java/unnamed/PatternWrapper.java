/*
 * BaseNode holding a compiled regex, printed as its source pattern.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class PatternWrapper extends BaseNode implements Serializable {
   public final Pattern pattern;

   public PatternWrapper(Pattern pattern) {
      super(0);
      // A null pattern is rejected by throwing null, which raises a NullPointerException.
      if (pattern == null) {
         throw null;
      } else {
         this.pattern = pattern;
      }
   }

   @Override
   public final String toString() {
      return this.pattern.toString();
   }
}
