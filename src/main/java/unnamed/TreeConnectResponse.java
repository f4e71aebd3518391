package unnamed;

/**
 * An Smb2Message subtype that declares no members of its own.
 */
public class TreeConnectResponse extends Smb2Message {
}
