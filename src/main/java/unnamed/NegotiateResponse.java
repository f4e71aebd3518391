/*
 * An SMB2 message subclass with no fields or methods of its own.
 */
package unnamed;

public class NegotiateResponse extends Smb2Message {
}
