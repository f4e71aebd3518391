/*
 * Joins three strings in order, and a null piece appears as the text null.
 */
package unnamed;

public class CacheRequest {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
