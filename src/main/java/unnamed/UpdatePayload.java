package unnamed;

/**
 * An update that carries one ad event.
 */
public final class UpdatePayload {
    public final AdErrorParcel event;

    public UpdatePayload(AdErrorParcel event) {
        this.event = event;
    }

    public final AdErrorParcel unwrap() {
        return event;
    }
}
