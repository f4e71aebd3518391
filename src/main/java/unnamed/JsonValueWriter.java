package unnamed;

import java.io.IOException;

/** Writes string and boolean values. */
public interface JsonValueWriter {
	JsonValueWriter addString(String value) throws IOException;

	JsonValueWriter addBoolean(boolean value) throws IOException;
}
