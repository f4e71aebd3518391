/*
 * Declares callbacks for a state change, a selected position, and a position with a float offset.
 */
package unnamed;

public interface PageListener {
    void onStateChanged(int state);

    void onItemSelected(int position);

    void onScale(int position, float offset);
}
