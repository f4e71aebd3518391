/*
 * Contract for an object that reports the class it supports, reads an instance of it from a File
 * and writes a value out.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileCodec
{
    Class getSupportedClass();
    
    Object readFrom(File file) throws FileNotFoundException;
    
    void writeTo(Object value) throws IOException;
}
