package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Set;

// A client of a remote API, as its sign-in and message paths call it.
public interface ApiClient {
    void onMessageReceived(String message);

    boolean isConnected();

    void connect(ProxyCallbackInterface accountAccessor, Set scopes);

    Set getScopes();

    void disconnect(String reason);

    // a request that no connected client will answer
    static BasePendingResult createFailed() {
        return new BatchRequest(null, new int[0]);
    }

    // hands the request to the client that runs it; none runs here
    static void enqueue(BasePendingResult request) {
    }
}
