package unnamed;

/**
 * Text with spans of its own kind.
 */
public interface SpecialText extends CharSequence {
}
