package unnamed;

import java.util.HashMap;
import java.util.Map;

// Split install error codes by name.
public class SplitInstallErrors {
    public static final Map CODES = new HashMap();
}
