package unnamed;

/**
 * Passes the caption part of an SEI message to every output.
 */
public final class CaptionUtil {
    public static void consume(long presentationTimeUs, SeiPayload payload, SeiOutput[] outputs) {
        int length = payload.data.length - payload.position;
        if (length <= 0) {
            return;
        }
        for (SeiOutput output : outputs) {
            output.sampleData(presentationTimeUs, payload.data, payload.position, length);
        }
        payload.position = payload.data.length;
    }
}
