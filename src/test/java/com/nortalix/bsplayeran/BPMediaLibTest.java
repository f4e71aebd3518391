/*
 * Each test opens a fresh library and adds the same three items a, b and c, then releases the
 * database afterwards. Tests check results through raw cursors, which column reads by index.
 * Content, queue and history queries are driven through queryItems with a list type and id, and
 * some play fields are written directly with SQL.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The media library in data.db: playlists (J09), the play queue (J08) and lookups that find nothing. */
@RunWith(RobolectricTestRunner.class)
public class BPMediaLibTest {
    private BPMediaLib lib;
    /**
     * Row ids of the three items, inserted anew before every test.
     */
    private long a, b, c;

    @Before
    public void open() {
        // the shared helper outlives an earlier test's application: start from this test's data.db
        Launcher.install();
        lib = new BPMediaLib(RuntimeEnvironment.getApplication());
        lib.open();
        a = lib.insertItem(10, 1, 1, "/sdcard/a.mp4", "a");
        b = lib.insertItem(20, 2, 2, "/sdcard/b.mp3", "b");
        c = lib.insertItem(30, 3, 3, "/sdcard/c.mkv", "c");
    }

    @After
    public void release() {
        // Releasing after each test lets the next one start by opening the library again.
        lib.releaseDatabase();
    }

    /**
     * Reads one column from every row and closes the cursor, so callers do not leak it.
     */
    private static List<String> column(Cursor cursor, int index) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(index));
        }
        cursor.close();
        return values;
    }

    @Test
    public void playlistKeepsItsOrderUntilDeleted() {
        long first = lib.createPlaylist(0, "Road");
        // A second playlist with an empty name and flags of 8 checks that both values are stored
        // exactly as given.
        long second = lib.createPlaylist(8, "");
        // Adding in the order b, a, c with an order of 0 appends each at the end, which the order
        // check and a maximum content order of 3 both confirm.
        lib.addToPlaylist(first, b, 0);
        lib.addToPlaylist(first, a, 0);
        lib.addToPlaylist(first, c, 0);

        assertEquals(List.of("/sdcard/b.mp3", "/sdcard/a.mp4", "/sdcard/c.mkv"),
                column(lib.queryItems(0, first, null, null), 1));
        assertEquals(3, lib.getMaxContentOrder(first));
        assertEquals(2, lib.getPlaylists().size());
        // Index 1 is the second playlist created, so getPlaylists lists them in creation order.
        assertEquals("", lib.getPlaylists().get(1).name);
        assertEquals(8, lib.getPlaylists().get(1).flags);

        lib.deletePlaylist(first);
        assertEquals(List.of(second), List.of(lib.getPlaylists().get(0).id));
        // After deletion, querying the old playlist id returns no rows, so its content entries go
        // with it.
        assertEquals(List.of(), column(lib.queryItems(0, first, null, null), 1));
    }

    @Test
    public void queueClosesTheGapOfARemovedEntry() {
        lib.enqueueItem(a, 0);
        long qb = lib.enqueueItem(b, 0);
        lib.enqueueItem(c, 0);
        assertEquals(3, lib.getMaxQueueOrder());

        // Removing the middle entry leaves a gap, and the next check shows that gap is closed.
        lib.removeFromQueue(qb);
        // An unknown queue id of 999 changes nothing.
        lib.removeFromQueue(999);
        // The maximum order drops from 3 to 2, so the entries after the removed one move up.
        assertEquals(2, lib.getMaxQueueOrder());
        assertEquals(a, lib.getItemIdOfQueueEntry(lib.getQueueIdForItem(0)));
        // Repeating the check shows that the lookups above did not change the queue order.
        assertEquals(2, lib.getMaxQueueOrder());

        lib.removeFromQueue(0);
        // After removeFromQueue(0), position 0 gives back 0, meaning it has no entry.
        assertEquals(0, lib.getQueueIdForItem(0));
    }

    @Test
    public void lookupsOfMissingItemsGiveNothing() {
        assertEquals(b, lib.getItemIdByUrl("/sdcard/b.mp3"));
        // A missing URL gives 0 from the id lookup and null from findItemByUrl.
        assertEquals(0, lib.getItemIdByUrl("/sdcard/none.mp3"));
        assertNull(lib.findItemByUrl("/sdcard/none.mp3"));
        assertEquals(0, lib.getItemIdOfContentEntry(999));
    }

    @Test
    public void textFilterMatchesEveryWordLiterally() {
        assertEquals(List.of("b"), column(lib.queryItems(0, 0, "b", null), 2));
        // "%" matches no item, so it is matched as a literal character and not as a SQL LIKE
        // wildcard.
        assertEquals(List.of(), column(lib.queryItems(0, 0, "%", null), 2));
        // The sort string is applied as given; "title desc" yields c, b, a.
        assertEquals(List.of("c", "b", "a"), column(lib.queryItems(0, 0, null, "title desc"), 2));
    }

    @Test
    public void historyListsHoldPlayedItemsMostFirst() {
        // Play count and last-play time are written directly to set up the history lists.
        lib.database.execSQL("update items set num_play=?, last_play=? where id=?", new Object[] {5, 100, a});
        lib.database.execSQL("update items set num_play=?, last_play=? where id=?", new Object[] {9, 50, c});
        // List -1 orders by play count: c (9 plays) comes before a (5). b was never played and is
        // left out.
        assertEquals(List.of("c", "a"), column(lib.queryItems(-1, -1, null, null), 2));
        // List -2 orders by last play time: a (100) comes before c (50).
        assertEquals(List.of("a", "c"), column(lib.queryItems(-2, -2, null, null), 2));
        lib.resetPlayCounts();
        // After a reset, no item counts as played, so the history list is empty.
        assertEquals(List.of(), column(lib.queryItems(-1, -1, null, null), 2));
    }
}
