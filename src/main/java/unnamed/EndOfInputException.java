package unnamed;

import java.io.IOException;

/**
 * The stream ended before the bytes asked for.
 */
public class EndOfInputException extends IOException {
}
