package unnamed;

import java.util.ArrayList;

public class ColorInfo {
    // a copy of the list
    public static Object copyOf(ColorDefaults list) {
        return new ArrayList(list.items);
    }
}
