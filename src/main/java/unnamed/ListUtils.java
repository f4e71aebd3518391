package unnamed;

public final class ListUtils {
    // an enum passed as an int carries its ordinal plus one
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
