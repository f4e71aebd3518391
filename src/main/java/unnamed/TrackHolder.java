/*
 * ValueHolder whose only state is a public, mutable SecTPoint array in tracks.
 */
package unnamed;

public final class TrackHolder implements ValueHolder {
    public SecTPoint[] tracks;
}
