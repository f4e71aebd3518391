package unnamed;

/**
 * The activity helpers of API 26 and later.
 */
public class ActivityHelperBase extends FieldInfo {
    public ActivityHelperBase(int kind) {
        super(kind);
    }
}
