package unnamed;

/**
 * What the loader of a LoaderHolder asks for and the future it completes; kind tells the request.
 */
public final class Request2 {
    public final LoaderHolder holder;
    public final CacheRequestParcel request;
    public final ResultFuture future;
    public final int kind;

    public Request2(LoaderHolder holder, CacheRequestParcel request, ResultFuture future, int kind) {
        this.holder = holder;
        this.request = request;
        this.future = future;
        this.kind = kind;
    }
}
