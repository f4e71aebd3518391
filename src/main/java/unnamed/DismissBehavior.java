package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

// A swipe-dismiss behavior that keeps the direction it was set to.
public class DismissBehavior extends SwipeDismissBehavior<View> {
    public int direction = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        this.direction = direction;
    }
}
