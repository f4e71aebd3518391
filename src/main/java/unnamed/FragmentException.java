/*
 * Runtime exception that carries the fragment it concerns. The getClass() call makes construction
 * fail with a NullPointerException when the fragment is null.
 */
package unnamed;

public abstract class FragmentException extends RuntimeException {
    public final androidx.fragment.app.Fragment fragment;

    public FragmentException(androidx.fragment.app.Fragment fragment, String str) {
        super(str);
        fragment.getClass();
        this.fragment = fragment;
    }
}
