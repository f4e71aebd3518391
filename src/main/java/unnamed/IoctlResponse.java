package unnamed;

public class IoctlResponse extends Smb2Message {
}
