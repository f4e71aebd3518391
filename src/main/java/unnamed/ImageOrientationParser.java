/*
 * Image header parser that never identifies a type, always returning UNKNOWN, and reads only the
 * EXIF Orientation tag. The ByteBuffer overload wraps the buffer in a stream and reuses the stream
 * path, so both overloads give the same result.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ImageOrientationParser implements ImageTypeParser {

    @Override
    public final ImageHeaderParser$ImageType getType(InputStream is) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser$ImageType getType(ByteBuffer data) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        ExifReader exif = new ExifReader(is);

        // Defaults to 1 when the tag is missing or its value cannot be parsed as an integer.
        int i = 1;
        ExifTag tag = exif.getTag("Orientation");
        if (tag != null) {
            try {
                i = tag.getIntValue(exif.byteOrder);
            } catch (NumberFormatException e) {
            }
        }
        // Only a value of 0 is remapped. For example, a tag value of 6 returns 6, while a tag
        // value of 0 returns -1.
        return i == 0 ? -1 : i;
    }

    @Override
    public final int getOrientation(ByteBuffer data, ArrayPool byteArrayPool) throws IOException {
        AtomicReference bufferRef = ByteBufferHelper.bufferRef;
        return getOrientation(new ByteBufferStream(data), byteArrayPool);
    }
}
