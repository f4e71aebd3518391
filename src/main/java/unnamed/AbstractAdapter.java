/*
 * Abstract subclass of StringUtil that declares no members of its own.
 */
package unnamed;

public abstract class AbstractAdapter
        extends StringUtil {}
