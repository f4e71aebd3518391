package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

// Turns a value into the future of the next step.
public class IndexedFunction {
    public final Object owner;
    public final int kind;
    public final Object context;

    public IndexedFunction(Object owner, int kind, Object context) {
        this.owner = owner;
        this.kind = kind;
        this.context = context;
    }

    public ListenableFuture apply(Object value) {
        ResultFuture next = new ResultFuture();
        next.set(value);
        return next;
    }
}
