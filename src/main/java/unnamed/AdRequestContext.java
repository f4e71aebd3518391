package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

// A request's settings and the future of its pending result.
public class AdRequestContext {
    public AdEventBuilder config;
    public ListenableFuture result;

    public ListenableFuture pendingResult() {
        return result;
    }
}
