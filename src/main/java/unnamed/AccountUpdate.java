/*
 * Carries the updated account info in one public field.
 */
package unnamed;

public class AccountUpdate {
    public AccountInfo account;
}
