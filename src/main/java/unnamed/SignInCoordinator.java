/*
 * Groups a SignInHandler, a SignInCompleter and the set of requested scopes.
 */
package unnamed;

import java.util.Set;

public class SignInCoordinator {
    public SignInHandler handler;
    public SignInCompleter completer;
    public Set requestedScopes;
}
