package unnamed;

/**
 * The packet cannot be read.
 */
public class ReadException extends java.io.IOException {
}
