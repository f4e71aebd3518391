/*
 * Bundles the collaborators a band selection works with. The constructor fixes each of them once,
 * and this class never reassigns them.
 */
package unnamed;

/**
 * Mouse band selection of a list. No band is drawn here, so there is nothing to reset.
 */
public final class BandSelectionHelper implements Resettable {
    public final BandHost host;
    public final AutoScroller scroller;
    public final ConfigBuilder keyProvider;
    public final SelectionState tracker;
    public final HostListStore bandPredicate;
    public final MultiTypeClient contextClickListener;
    public final FocusDelegate focusDelegate;

    /**
     * Stores each argument exactly as given, with no null checks here.
     */
    public BandSelectionHelper(BandHost host, AutoScroller scroller, ConfigBuilder keyProvider, SelectionState tracker, HostListStore bandPredicate, MultiTypeClient contextClickListener, FocusDelegate focusDelegate) {
        this.host = host;
        this.scroller = scroller;
        this.keyProvider = keyProvider;
        this.tracker = tracker;
        this.bandPredicate = bandPredicate;
        this.contextClickListener = contextClickListener;
        this.focusDelegate = focusDelegate;
    }

    /**
     * Does nothing, so calling it any number of times, even before a gesture starts, leaves every
     * field unchanged.
     */
    @Override
    public final void reset() {
    }
}
