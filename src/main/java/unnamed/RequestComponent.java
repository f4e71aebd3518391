/*
 * Exposes its context field through context(), which returns null until assigned.
 */
package unnamed;

public class RequestComponent {
    public AdRequestContext context;

    public AdRequestContext context() {
        return context;
    }
}
