package unnamed;

/**
 * Builds insets from API 30, through the platform builder.
 */
public class InsetsBuilder30 extends WindowInsetsBuilderImpl {
    public InsetsBuilder30(WindowInsetsCompat insets) {
        super(insets);
    }
}
