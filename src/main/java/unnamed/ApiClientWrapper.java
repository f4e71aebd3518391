package unnamed;

import com.google.android.gms.common.ConnectionResult;

// A connected API client as the API manager keeps it.
public class ApiClientWrapper {
    public ConnectionResult lastFailure;

    public void onFailure(ConnectionResult result, Exception error) {
        lastFailure = result;
    }
}
