package unnamed;

import java.util.ArrayList;

// A list that does not change.
public class ColorDefaults {
    public final ArrayList items = new ArrayList();

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
