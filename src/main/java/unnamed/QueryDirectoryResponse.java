/*
 * Smb2Message subtype that adds no fields or behavior of its own.
 */
package unnamed;

public class QueryDirectoryResponse extends Smb2Message {
}
