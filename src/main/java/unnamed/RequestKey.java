package unnamed;

/**
 * A key made of two values and a kind; kind 13 is a document of a tree: the context and the
 * document's uri.
 */
public class RequestKey {
    public Object context;
    public Object uri;
    public int kind;
    public boolean flag;

    public RequestKey(Object context, Object uri, int kind, boolean flag) {
        this.context = context;
        this.uri = uri;
        this.kind = kind;
        this.flag = flag;
    }
}
