package unnamed;

import java.util.List;

public final class ListUtils {
    // an enum passed as an int carries its ordinal plus one
    public static int ordinalOf(int value) {
        return value - 1;
    }

    // the n-th item from the end of a list: 1 is the last one
    public static Object getFromEnd(int n, List list) {
        return list.get(list.size() - n);
    }
}
