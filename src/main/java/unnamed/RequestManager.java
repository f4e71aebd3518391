package unnamed;

/**
 * Runs an ad request; a RequestState keeps the one that made it.
 */
public interface RequestManager {
}
