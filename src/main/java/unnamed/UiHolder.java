package unnamed;

/**
 * Holds what a choice dialog of the player needs (kind 3: the subtitle chooser): the player screen
 * and the listed choices.
 */
public final class UiHolder {
    public final Object playbackUi;
    public final CharSequence[] options;
    public final int kind;
    public final boolean flag;
    // kind 18: a retry reason and its error (MetadataBuilder.performRequest)
    public Object reason;
    public Object error;

    public UiHolder(Object reason, int kind, Object error) {
        this(null, null, kind, false);
        this.reason = reason;
        this.error = error;
    }

    public UiHolder(Object playbackUi, CharSequence[] options, int kind, boolean flag) {
        this.playbackUi = playbackUi;
        this.options = options;
        this.kind = kind;
        this.flag = flag;
    }
}
