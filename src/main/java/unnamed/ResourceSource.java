/*
 * Builds a Factory2 loader from a MediaSessionWrapper passed as multiFactory.
 */
package unnamed;

public interface ResourceSource {
    Factory2 createLoader(MediaSessionWrapper multiFactory);
}
