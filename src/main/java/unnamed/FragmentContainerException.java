/*
 * Exception for a fragment added to an unsuitable container, keeping the container for callers.
 */
package unnamed;

import android.view.ViewGroup;

public final class FragmentContainerException extends FragmentException {

    public final ViewGroup container;

    public FragmentContainerException(androidx.fragment.app.Fragment fragment, ViewGroup container, int flag) {
        // flag 1 gives "Attempting to add fragment F to container C which is not a
        // FragmentContainerView"; any other flag gives the <fragment>-tag wording with no suffix.
        super(fragment, (flag != 1
                ? "Attempting to use <fragment> tag to add fragment "
                : "Attempting to add fragment ") + fragment + " to container " + container + (flag != 1
                ? ""
                : " which is not a FragmentContainerView"));
        this.container = container;
    }
}
