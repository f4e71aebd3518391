package unnamed;

public class ProviderHolder {
    // the popup item handler of a fragment (ClickDispatcher2 kind 10), picked by kind
    public int kind;
    public Object target;

    public ProviderHolder() {
    }

    public ProviderHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public android.content.Context context;
    public android.webkit.WebView webView;
}
