/*
 * Result object for a successful outcome, whose only behaviour is printing as SUCCESS.
 */
package unnamed;

public final class SuccessResult extends AsyncResult {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
