package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMain_new;

public final class DrawerToggleHelper implements DrawerCallbacks {

    public final ExpandableListView drawerView;
    public BSPMain_new activity;
    public final int closeDescriptionRes;
    public final int openDescriptionRes;
    public final DrawerArrow arrowDrawable;
    public final MediaSessionWrapper toggleState;

    public DrawerToggleHelper(ExpandableListView expandablelistview, Toolbar toolbar) {
        // remember the toolbar's original icon and description
        MediaSessionWrapper state = new MediaSessionWrapper();
        state.owner = toolbar;
        state.savedIcon = toolbar.getNavigationIcon();
        state.savedDescription = toolbar.getNavigationContentDescription();
        this.toggleState = state;
        toolbar.setNavigationOnClickListener(new ClickDispatcher2(3, this));
        Log.w("BPActionBarToggle", "activity is Null, crashing...");
        this.drawerView = expandablelistview;
        this.openDescriptionRes = R.string.menu_open;
        this.closeDescriptionRes = R.string.menu_close;
        this.arrowDrawable = new DrawerArrow(toolbar.getContext());
    }

    public final void setPosition(float position) {
        DrawerArrow arrow = this.arrowDrawable;
        if (position == 1.0F) {
            if (!arrow.flipped) {
                arrow.flipped = true;
                arrow.invalidateSelf();
            }
        } else if (position == 0.0F && arrow.flipped) {
            arrow.flipped = false;
            arrow.invalidateSelf();
        }

        arrow.setProgress(position);
    }

    public final void syncState() {
        int i9;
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

        if (i9 != 0) {
            i9 = this.closeDescriptionRes;
        } else {
            i9 = this.openDescriptionRes;
        }

        MediaSessionWrapper mediasessionwrapper = this.toggleState;
        Toolbar toolbar = (Toolbar) mediasessionwrapper.owner;
        toolbar.setNavigationIcon(this.arrowDrawable);
        if (i9 == 0) {
            toolbar.setNavigationContentDescription((CharSequence) mediasessionwrapper.savedDescription);
        } else {
            toolbar.setNavigationContentDescription(i9);
        }

    }

    @Override
    public final void onDrawerSlide(final float offset) {
        this.setPosition(Math.min(1.0F, Math.max(0.0F, offset)));
    }

    @Override
    public final void onDrawerClosed(View view) {
        this.setPosition(0.0F);

        MediaSessionWrapper mediasessionwrapper = this.toggleState;
        Toolbar toolbar = (Toolbar) mediasessionwrapper.owner;
        int description = this.openDescriptionRes;
        if (description == 0) {
            toolbar.setNavigationContentDescription((CharSequence) mediasessionwrapper.savedDescription);
        } else {
            toolbar.setNavigationContentDescription(description);
        }

        DrawerCallbacks listener = this.activity;
        if (listener != null) {
            listener.onDrawerClosed(view);
        }

    }

    @Override
    public final void onDrawerOpened(View view) {
        this.setPosition(1.0F);

        MediaSessionWrapper mediasessionwrapper = this.toggleState;
        Toolbar toolbar = (Toolbar) mediasessionwrapper.owner;
        int description = this.closeDescriptionRes;
        if (description == 0) {
            toolbar.setNavigationContentDescription((CharSequence) mediasessionwrapper.savedDescription);
        } else {
            toolbar.setNavigationContentDescription(description);
        }

        DrawerCallbacks listener = this.activity;
        if (listener != null) {
            listener.onDrawerOpened(view);
        }

    }

}
