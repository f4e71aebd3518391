package unnamed;

// Hands a loaded form request to its loader on the main thread.
public class FormDispatcher implements Runnable {
    public final FormLoader loader;
    public final FormRequest request;
    public final int kind;
    public final boolean flag;

    public FormDispatcher(FormLoader loader, FormRequest request, int kind, boolean flag) {
        this.loader = loader;
        this.request = request;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
