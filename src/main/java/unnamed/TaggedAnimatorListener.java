/*
 * Animator listener whose kind selects both the target type and the reaction. Kinds 0 and 1 tell a
 * DrawerToggleHelper at the end of the animation that the drawer closed or opened, and any other
 * kind drives a GridRowsFragment. For the fragment, child layout animation is turned off at start
 * and turned back on at end while transitions are still counted; otherwise, at the end, focus is
 * moved off the first row.
 */
package unnamed;

import android.animation.Animator;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

public final class TaggedAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    /**
     * Each callback casts this to the type its kind expects, so kind and target must be paired
     * correctly at construction.
     */
    public final Object target;

    public TaggedAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Cancel and repeat take no action for any kind.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        if (this.kind != 0) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                ((DrawerToggleHelper) this.target).onDrawerClosed(null);
                return;
            case 1:
                ((DrawerToggleHelper) this.target).onDrawerOpened(null);
                return;
            default:
                GridRowsFragment fragment = (GridRowsFragment) this.target;
                // While transitions remain, the end only re-enables the child layout animation
                // that onAnimationStart turned off, and it skips this if the grid view is already
                // gone.
                if (fragment.transitionCount > 0) {
                    if (fragment.getGridView() != null) {
                        fragment.getGridView().setAnimateChildLayout(true);
                        return;
                    }
                    return;
                }
                VerticalGridView gridView = fragment.getGridView();
                if (gridView == null || gridView.getSelectedPosition() != 0) {
                    return;
                }
                // Move focus off the first row's view once the animation has finished
                ItemBridgeAdapter.ViewHolder holder = (ItemBridgeAdapter.ViewHolder) gridView.findViewHolderForAdapterPosition(0);
                // Only a FocusRowPresenter row has a FocusRowViewHolder, so the presenter check
                // guards the cast, and focus moves only if the row view currently holds it.
                if (holder != null && holder.getPresenter() instanceof FocusRowPresenter) {
                    FocusRowViewHolder viewHolder = (FocusRowViewHolder) holder.getViewHolder();
                    if (viewHolder.view.hasFocus()) {
                        viewHolder.focusTarget.requestFocus();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        if (this.kind != 0) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        int i = this.kind;
        // The drawer kinds need nothing at start, while the grid kind turns off child layout
        // animation for as long as the animation runs.
        if (i != 0 && i != 1) {
            GridRowsFragment fragment = (GridRowsFragment) this.target;
            if (fragment.getGridView() != null) {
                fragment.getGridView().setAnimateChildLayout(false);
            }
        }
    }
}
