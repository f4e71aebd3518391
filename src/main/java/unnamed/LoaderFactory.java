package unnamed;

/**
 * Creates the loaders of a merged media source.
 */
public interface LoaderFactory {
}
