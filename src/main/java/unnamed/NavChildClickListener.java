/*
 * Routes a drawer child tap to a main-screen call chosen by the adapter's group id rather than the
 * group's position, then closes the drawer.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMain_new;

/**
 * A tap on a drawer row opens its section: a library list (group 1), a playlist (2) or a browser
 * (4: files, SMB, library folders). Network servers (3) have no browse screen.
 */
public final class NavChildClickListener implements ExpandableListView.OnChildClickListener {
    public final BSPMain_new main;

    public NavChildClickListener(BSPMain_new main) {
        this.main = main;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        NavigationAdapter adapter = (NavigationAdapter) parent.getExpandableListAdapter();
        int groupId = (int) adapter.getGroupId(groupPosition);
        long childId = adapter.getChildId(groupPosition, childPosition);
        String title = (String) adapter.getChild(groupPosition, childPosition);
        if (groupId == 1) {
            if (childId == -901L) {
                main.showSection(3, false);
            } else {
                // Library children pass their id as the first argument and 0 as the second;
                // playlist children do the reverse.
                main.showLibraryItem(childId, 0L, title);
            }
        } else if (groupId == 2) {
            main.showLibraryItem(0L, childId, title);
        } else if (groupId == 4) {
            // Child id 1 opens section 1, child id 2 section 2, and any other id section 4; for
            // example, child id 7 opens section 4.
            main.showSection(childId == 1L ? 1 : childId == 2L ? 2 : 4, false);
        }
        // Any other group id, such as 3, skips routing but still closes the drawer.
        DrawerLayout drawerLayout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        // Returning true marks the click as handled, so the list applies no default handling of
        // its own.
        return true;
    }
}
