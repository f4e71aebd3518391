/*
 * A plain mutable holder: client, manager, key, account accessor, scopes and signedIn are public
 * fields set from outside.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

// The sign-in state of one API client.
public class SignInHandler {
    public Object client;
    public Object manager;
    public Object key;
    public boolean signedIn;
    public ProxyCallbackInterface accountAccessor;
    public Set scopes;
    public ConnectionResult error;

    /**
     * Only records the result; signedIn and the other fields stay as they are.
     */
    public void onError(ConnectionResult result) {
        error = result;
    }
}
