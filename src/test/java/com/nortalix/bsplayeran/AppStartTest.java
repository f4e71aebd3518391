/*
 * Starts the main activity under Robolectric, then checks the toolbar and the three drawer groups.
 * It clicks the Audio child of the Library group and checks that the header changes to that
 * section.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.TextView;
import com.nortalix.bspandroid.free.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J01, J02: the main screen starts with its toolbar and drawer, and a drawer entry opens its section. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsWithDrawerAndOpensTheChosenSection() {
        Launcher.install();
        BSPMain_new main = Robolectric.buildActivity(BSPMain_new.class).setup().get();
        // Runs work the activity posted during start-up, so the drawer is filled before it is
        // inspected.
        ShadowLooper.idleMainLooper();
        assertNotNull(main.findViewById(R.id.bsp_toolbar));
        ExpandableListView drawer = main.findViewById(R.id.nav_drawer);
        assertEquals(3, drawer.getExpandableListAdapter().getGroupCount());

        // Library group, child 1: Audio
        long audio = ExpandableListView.getPackedPositionForChild(0, 1);
        // The packed group/child position is turned into a row index of the list. getChildAt(flat)
        // then assumes that row is on screen, with the first visible row at index 0.
        int flat = drawer.getFlatListPosition(audio);
        // The adapter's real child id is passed, so the click listener gets the same id as a user
        // tap would give it.
        drawer.performItemClick(drawer.getChildAt(flat), flat, drawer.getExpandableListAdapter().getChildId(0, 1));
        // Lets the section change posted by the click run before the header is read.
        ShadowLooper.idleMainLooper();
        TextView header = main.findViewById(R.id.bHeader);
        assertTrue(header.getText().toString(), header.getText().toString().startsWith("Audio"));
    }
}
