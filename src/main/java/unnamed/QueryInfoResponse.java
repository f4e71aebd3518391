/*
 * Smb2Message subtype with nothing beyond what Smb2Message itself provides.
 */
package unnamed;

public class QueryInfoResponse extends Smb2Message {
}
