package unnamed;

import android.view.View;

// A fragment's view waiting for its container change.
public class TransitionOperation {
    public FragmentSlot fragment;
    public View tag;
}
