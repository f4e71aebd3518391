/*
 * transform reads the input bytes and writes its result into the caller's output array.
 */
package unnamed;

public interface StateTransformer {
    void transform(byte[] input, byte[] output);
}
