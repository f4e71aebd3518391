package unnamed;

/**
 * A request for cached ad content.
 */
public class CacheRequestParcel {
}
