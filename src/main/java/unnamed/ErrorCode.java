/*
 * Two plain outcomes, success and failure, with no data attached.
 */
package unnamed;

public enum ErrorCode {
    SUCCESS, FAILURE
}
