/*
 * Returns the zoom scale to use between a current and a target value.
 */
package unnamed;

public interface ZoomPolicy {
    float zoomScale(float current, float target);
}
