/*
 * Creates a music folder with media files (one of them in a subfolder), a text file and a video,
 * sets it as the media scan folder, and starts a scan through the main screen's menu action. The
 * library is then read back by type: type 2 must hold the two audio titles in order and type 1 the
 * one video title. The scan finishes in the background, so the test polls the library until the
 * results are there.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.database.Cursor;
import com.nortalix.bspandroid.free.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import unnamed.PrefsHelper;

/** J04, J05, J07: scanning the configured media folder fills the library, which lists the files by type. */
@RunWith(RobolectricTestRunner.class)
public class MediaScanTest {
    @Test
    public void scanAddsTheMediaOfTheConfiguredFolder() throws Exception {
        Launcher.install();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        File music = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Music");
        new File(music, "live").mkdirs();
        // live/two.flac checks that subfolders are scanned and notes.txt that non-media files are
        // skipped; the titles are the file names without their extensions.
        for (String name : new String[] {"one.mp3", "live/two.flac", "notes.txt", "clip.mkv"}) {
            new File(music, name).createNewFile();
        }
        PrefsHelper.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("p_smediafld", music.getPath()).commit();

        BSPMain_new main = Robolectric.buildActivity(BSPMain_new.class).setup().get();
        // Runs the same path as the scan-media menu entry; the other arguments are empty because
        // this action uses none of them.
        main.handleMenuAction(R.id.fact_scan_media, null, -1, 0, 0, null);
        BPMediaLib lib = new BPMediaLib(RuntimeEnvironment.getApplication());
        lib.open();
        // Polls up to 50 times at 100 ms, about 5 seconds, until type 2 has two rows, and idles
        // the main looper each time so posted work can finish.
        for (int i = 0; i < 50 && titles(lib.queryItems(2, 0, null, null)).size() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // This query passes "title" as the last argument, so the compared order comes from it; the
        // polling query above does not.
        assertEquals(List.of("one", "two"), titles(lib.queryItems(2, 0, null, "title")));
        assertEquals(List.of("clip"), titles(lib.queryItems(1, 0, null, null)));
        lib.releaseDatabase();
    }

    /**
     * Reads column 2 of each row as the title and closes the cursor, so every query passed in is
     * used up here.
     */
    private static List<String> titles(Cursor cursor) {
        List<String> titles = new ArrayList<>();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(2));
        }
        cursor.close();
        return titles;
    }
}
