/*
 * Passes each child timeline change on to the owning MediaSourceGroup, adding the target object
 * given at construction so the owner can tell which child reported it.
 */
package unnamed;

public final class DelegatingEventListener implements TimelineListener {
    public final MediaSourceGroup owner;
    public final Object target;

    public DelegatingEventListener(MediaSourceGroup owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onTimelineChanged(MediaSourceItem source, TimelineSnapshot timeline) {
        owner.onChildTimelineChanged(target, source, timeline);
    }
}
