/*
 * Callback that gets the failed NetworkResponse as its error value.
 */
package unnamed;

public interface ErrorListener {
    void onErrorResponse(NetworkResponse error);
}
