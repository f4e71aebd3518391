package unnamed;

/**
 * A result stored by ResultHolder.setResult.
 */
public class ResultValue {
}
