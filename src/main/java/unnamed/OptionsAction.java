package unnamed;

/**
 * Player callback of the TV video fragment, kept in the controls' secondary actions.
 */
public final class OptionsAction {
    public final VideoFragment owner;

    public OptionsAction(VideoFragment owner) {
        this.owner = owner;
    }
}
