package unnamed;

/**
 * The account level CompositeHandler's cast branch reads: h is 1 when the account is enabled.
 */
public class AccountLevel {
    public int h;
}
