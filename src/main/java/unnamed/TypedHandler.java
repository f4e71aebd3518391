/*
 * Pairs a class with the handler used for values of that class.
 */
package unnamed;

public final class TypedHandler {
    public final Class handledType;
    public final TypeHandler handler;

    public TypedHandler(Class cls, TypeHandler typeHandler) {
        this.handledType = cls;
        this.handler = typeHandler;
    }
}
