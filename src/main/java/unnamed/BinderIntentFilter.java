/*
 * Subclass of BinderConnection that only passes both constructor arguments to its superclass.
 */
package unnamed;

public final class BinderIntentFilter extends BinderConnection
{

    public BinderIntentFilter(final Object o, final Object o2) {
        super(o, o2);
    }
}
