/*
 * Interface that extends AdEventCallback2 and declares no methods of its own.
 */
package unnamed;

public interface FileEncoder extends AdEventCallback2 {
}
