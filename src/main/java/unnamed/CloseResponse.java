/*
 * An Smb2Message subclass that declares no members of its own.
 */
package unnamed;

public class CloseResponse extends Smb2Message {
}
