package unnamed;

/**
 * Hands caption SEI messages on to its outputs.
 */
public final class SeiConsumer {
    public final SeiOutput[] outputs;

    public SeiConsumer(SeiOutput[] outputs) {
        this.outputs = outputs;
    }
}
