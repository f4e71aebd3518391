/*
 * An SMB2 message subclass that adds no fields or behaviour.
 */
package unnamed;

public class LogoffResponse extends Smb2Message {
}
