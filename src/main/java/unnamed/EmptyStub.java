/*
 * Declares FileEncoder and adds no members of its own.
 */
package unnamed;

public final class EmptyStub implements FileEncoder {
}
