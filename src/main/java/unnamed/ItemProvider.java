/*
 * Contract for objects that supply a MediaSource2 through getSource().
 */
package unnamed;

public interface ItemProvider {
    MediaSource2 getSource();
}
