package unnamed;

/**
 * Gives the message info (layout and syntax) of a message class.
 */
public interface SchemaSource {
    MessageInfo messageInfoFor(Class messageType);
}
