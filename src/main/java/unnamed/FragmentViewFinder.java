/*
 * Looks up views by id in the View held in the fragment's field D0. If that field is null, it
 * reports an illegal state instead of throwing.
 */
package unnamed;

import android.view.View;

/**
 * Finds views inside the view of a {@link androidx.fragment.app.b}.
 */
public final class FragmentViewFinder extends Nat {

    public final androidx.fragment.app.b fragment;

    public FragmentViewFinder(final androidx.fragment.app.b fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View findView(final int id) {
        final View fragmentView = fragment.D0;
        if(fragmentView != null)
            return fragmentView.findViewById(id);

        // After reporting, null is returned, so callers should check hasView first or handle null.
        ErrorReporter.reportIllegalState(ListUtils.concat("Fragment ", fragment, " does not have a view"));
        return null;
    }

    @Override
    public final boolean hasView() {
        return fragment.D0 != null;
    }
}
