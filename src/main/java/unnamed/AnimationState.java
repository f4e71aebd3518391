package unnamed;

/**
 * Keeps the object it acts for: the media browser service whose binder it is, or the fragment
 * whose popup menu it serves.
 */
public class AnimationState {
    public final Object service;

    // the list a gesture selection runs over
    public Object recyclerView;

    public AnimationState() {
        this.service = null;
    }

    public AnimationState(Object service) {
        this.service = service;
    }
}
