package unnamed;

/**
 * The keyboard focus of a selectable list. The lists here keep no focused item, so there is
 * nothing to reset.
 */
public final class FocusDelegate implements Resettable {
    @Override
    public final void reset() {
    }
}
