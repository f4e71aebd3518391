package unnamed;

/**
 * The composition and ancillary page ids of a DVB subtitle stream.
 */
public final class PageIds {
    public final int compositionPageId, ancillaryPageId;

    public PageIds(int compositionPageId, int ancillaryPageId) {
        this.compositionPageId = compositionPageId;
        this.ancillaryPageId = ancillaryPageId;
    }
}
