package unnamed;

import android.os.Handler;

public class HandlerWrapper {
    public final Handler handler;
    public final int kind;

    public HandlerWrapper(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }
}
