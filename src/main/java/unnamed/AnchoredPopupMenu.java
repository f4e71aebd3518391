package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * A popup menu anchored to a view; its item clicks go to itemClickListener.
 */
public final class AnchoredPopupMenu extends PopupMenu {
    public Object itemClickListener;

    public AnchoredPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    public final void show() {
        setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) this.itemClickListener);
        super.show();
    }
}
