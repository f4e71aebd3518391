package unnamed;

public interface ByteParser {
    ParseResult read(byte[] data) throws UnsupportedFormatException, ParseFailureException;
    boolean accepts(byte[] data);
}
