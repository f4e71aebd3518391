package unnamed;

/**
 * Dialog whose check box picks the flags it is shown with.
 */
public final class OptionsDialog {
    public int flags;
}
