/*
 * Interface taking one SEI payload together with its presentation time in microseconds.
 */
package unnamed;

public interface SeiPayloadConsumer {
    void consumeSei(long presentationTimeUs, SeiPayload payload);
}
