package unnamed;

public abstract class VerificationUtils {
    /**
     * The one shared logger for verification messages.
     */
    public static final TagLogger LOG = new TagLogger("PhoneskyVerificationUtils");
}
