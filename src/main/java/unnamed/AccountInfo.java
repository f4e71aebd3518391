/*
 * Holds an account's level in a single public field.
 */
package unnamed;

public class AccountInfo {
    public AccountLevel level;
}
