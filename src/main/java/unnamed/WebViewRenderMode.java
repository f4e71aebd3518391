/*
 * Render modes whose toString returns the lowercase value, so NATIVE prints as native; valueOf
 * still expects the constant name.
 */
package unnamed;

public enum WebViewRenderMode {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");
    public final String value;

    private WebViewRenderMode(String str) {
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
