/*
 * Smb2Message subtype that adds no fields or methods of its own.
 */
package unnamed;

public class SessionSetupResponse extends Smb2Message {
}
