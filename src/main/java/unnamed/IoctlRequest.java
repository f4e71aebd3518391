package unnamed;

public class IoctlRequest extends Smb2Message {
    public long controlCode;
}
