package unnamed;

/**
 * A response with no body of interest; kind tells the command.
 */
public final class BasicResponse extends Smb2Message {
    public final int kind;

    public BasicResponse(int kind) {
        this.kind = kind;
    }
}
