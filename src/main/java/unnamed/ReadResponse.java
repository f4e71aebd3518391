/*
 * Smb2Message subtype that declares no fields or methods of its own.
 */
package unnamed;

public class ReadResponse extends Smb2Message {
}
