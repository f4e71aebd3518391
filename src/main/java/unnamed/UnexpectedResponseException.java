package unnamed;

import java.io.IOException;

/**
 * A server answered with something the protocol does not allow.
 */
public class UnexpectedResponseException extends IOException {
    public UnexpectedResponseException(String message) {
        super(message);
    }
}
