package unnamed;

import java.lang.reflect.Constructor;

/**
 * Loads the constructor of an optional extractor class, which may be absent.
 */
public interface ConstructorSupplier {
    Constructor loadConstructor() throws ReflectiveOperationException;
}
