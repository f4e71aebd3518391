package unnamed;

// Content received by a view, as the platform or the compat form holds it.
public class ContentPayload {
    public final Object content;

    public ContentPayload(Object content) {
        this.content = content;
    }
}
