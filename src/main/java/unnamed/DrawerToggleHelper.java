/*
 * Drives a toolbar's drawer-arrow icon and navigation description from the visibility and slide
 * state of an expandable list that serves as the drawer. setPosition maps a progress from 0 to 1
 * onto the arrow. syncState works out that position and the description from current visibility.
 * The drawer callbacks set the end positions and pass open and close events to the activity field
 * when it is set. The toolbar's original description is the fallback whenever the chosen
 * description resource id is 0.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMain_new;

public final class DrawerToggleHelper implements DrawerCallbacks {

    public final ExpandableListView drawerView;
    public BSPMain_new activity;
    public final int closeDescriptionRes;
    public final int openDescriptionRes;
    public final DrawerArrowDrawable arrowDrawable;
    // the toolbar and its original navigation description
    public final Toolbar toolbar;
    public final CharSequence savedDescription;

    public DrawerToggleHelper(ExpandableListView expandablelistview, Toolbar toolbar) {
        // remember the toolbar's original icon and description
        this.toolbar = toolbar;
        // Taken from the toolbar at construction and used whenever the chosen description id is 0.
        this.savedDescription = toolbar.getNavigationContentDescription();
        toolbar.setNavigationOnClickListener(new ClickDispatcher2(3, this));
        Log.w("BPActionBarToggle", "activity is Null, crashing...");
        this.drawerView = expandablelistview;
        this.openDescriptionRes = R.string.menu_open;
        this.closeDescriptionRes = R.string.menu_close;
        this.arrowDrawable = new DrawerArrowDrawable(toolbar.getContext());
    }

    public final void setPosition(float position) {
        DrawerArrowDrawable arrow = this.arrowDrawable;
        // The arrow's vertical mirror flips only at the ends: fully open (1) mirrors and fully
        // closed (0) unmirrors; in between it keeps its last setting.
        if (position == 1.0F) {
            arrow.setVerticalMirror(true);
        } else if (position == 0.0F) {
            arrow.setVerticalMirror(false);
        }

        arrow.setProgress(position);
    }

    public final void syncState() {
        int i9;
        // A visibility of 0 is View.VISIBLE, so a visible list counts as an open drawer and moves
        // the arrow to 1.
        if (this.drawerView.getVisibility() == 0) {
            i9 = 1;
        } else {
            i9 = 0;
        }

        if (i9 != 0) {
            this.setPosition(1.0F);
        } else {
            this.setPosition(0.0F);
        }

        if (this.drawerView.getVisibility() == 0) {
            i9 = 1;
        } else {
            i9 = 0;
        }

        // An open drawer shows the close description, and a closed one shows the open description.
        if (i9 != 0) {
            i9 = this.closeDescriptionRes;
        } else {
            i9 = this.openDescriptionRes;
        }

        Toolbar toolbar = this.toolbar;
        toolbar.setNavigationIcon(this.arrowDrawable);
        // A resource id of 0 is never a valid string resource, so the saved description is used
        // instead.
        if (i9 == 0) {
            toolbar.setNavigationContentDescription(this.savedDescription);
        } else {
            toolbar.setNavigationContentDescription(i9);
        }

    }

    @Override
    public final void onDrawerSlide(final float offset) {
        // Slide offsets are clamped to 0..1; for example, 1.2 becomes 1 and -0.1 becomes 0.
        this.setPosition(Math.min(1.0F, Math.max(0.0F, offset)));
    }

    @Override
    public final void onDrawerClosed(View view) {
        this.setPosition(0.0F);

        Toolbar toolbar = this.toolbar;
        int description = this.openDescriptionRes;
        if (description == 0) {
            toolbar.setNavigationContentDescription(this.savedDescription);
        } else {
            toolbar.setNavigationContentDescription(description);
        }

        // activity is not set by the constructor and may be null, in which case the event is not
        // passed on.
        DrawerCallbacks listener = this.activity;
        if (listener != null) {
            listener.onDrawerClosed(view);
        }

    }

    @Override
    public final void onDrawerOpened(View view) {
        this.setPosition(1.0F);

        Toolbar toolbar = this.toolbar;
        int description = this.closeDescriptionRes;
        if (description == 0) {
            toolbar.setNavigationContentDescription(this.savedDescription);
        } else {
            toolbar.setNavigationContentDescription(description);
        }

        DrawerCallbacks listener = this.activity;
        if (listener != null) {
            listener.onDrawerOpened(view);
        }

    }

}
