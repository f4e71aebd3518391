/*
 * Single-use value writer. The first name or value call encodes into the output field through
 * ProtoEncoder, using the inline flag, and any later call throws ValueEncodingException. output
 * and inline are not set by the constructor.
 */
package unnamed;

import java.io.IOException;

public final class ValueEncoderContextImpl implements ValueWriter {
    public final ProtoEncoder encoder;
    public boolean valueEncoded = false;
    public boolean inline = false;
    public FieldSpec output;

    public ValueEncoderContextImpl(ProtoEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final ValueWriter name(String value) throws IOException {
        // valueEncoded is only ever set to true in this class, so one instance accepts exactly one
        // value.
        if (valueEncoded) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
        boolean z = inline;
        encoder.encodeString(output, value, z);
        return this;
    }

    @Override
    public final ValueWriter value(boolean value) throws IOException {
        if (valueEncoded) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
        boolean z = inline;
        // Booleans are written as integers: 1 for true and 0 for false.
        encoder.encodeInt(output, value ? 1 : 0, z);
        return this;
    }
}
