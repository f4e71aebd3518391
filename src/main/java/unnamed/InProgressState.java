/*
 * An AsyncResult marker whose string form is IN_PROGRESS; nothing else.
 */
package unnamed;

public final class InProgressState extends AsyncResult {

   @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
