package unnamed;

public abstract class FragmentException extends RuntimeException {
    public final androidx.fragment.app.b fragment;

    public FragmentException(androidx.fragment.app.b fragment, String str) {
        super(str);
        fragment.getClass();
        this.fragment = fragment;
    }
}
