/*
 * Fills a start folder with one subfolder, two media files and one text file, stores it as the
 * browser's start folder, then opens the browser section. The adapter's names must show the folder
 * first, then the media files in name order, and leave the text file out.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import androidx.recyclerview.widget.RecyclerView;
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
import unnamed.FileListAdapter;
import unnamed.PrefsHelper;

/** J10: the file browser lists the start folder's subfolders and media files. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    @Test
    public void listsTheStartFolder() throws Exception {
        Launcher.install();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        File movies = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Movies");
        new File(movies, "Trips").mkdirs();
        // The names are created in the order b, a, readme; the expected result puts a before b and
        // has no readme.txt, so the check proves both the sorting and the filtering.
        for (String name : new String[] {"b.mkv", "a.mp4", "readme.txt"}) {
            new File(movies, name).createNewFile();
        }
        // commit writes the setting at once, so the activity reads it when it is built.
        PrefsHelper.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pstartdir2", movies.getPath()).commit();

        // the first start lets the player core list its formats; the browser is opened on the next
        Robolectric.buildActivity(BSPMain_new.class).setup().pause().stop().destroy();
        BSPMain_new main = Robolectric.buildActivity(BSPMain_new.class).setup().get();
        // Section 1 is the one whose content view the test reads as the file list.
        main.showSection(1, true);
        // Lets the section switch and the directory listing finish on the main thread before the
        // adapter is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.bspcontent);
        FileListAdapter adapter = (FileListAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // getItemName gives a full path; only the last part is compared, for example
            // Movies/a.mp4 becomes a.mp4.
            names.add(new File(adapter.getItemName(i)).getName());
        }
        assertEquals(List.of("Trips", "a.mp4", "b.mkv"), names);
    }
}
