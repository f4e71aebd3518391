/*
 * Starts the new-playlist menu action, types a name into the dialog it shows and confirms it, then
 * adds a file to that playlist through the add-to-playlist list. The library must then hold
 * exactly one playlist with that name, and that playlist must hold exactly the file's path.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import java.io.File;
import com.nortalix.bspandroid.free.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.PlaylistEntry;
import unnamed.PlaylistNameDialog;

/** J09: "New playlist" asks for a name and creates the playlist; "Add to playlist" on a file fills it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    @Test
    public void newPlaylistIsCreatedAndFilled() throws Exception {
        Launcher.install();
        BSPMain_new main = Robolectric.buildActivity(BSPMain_new.class).setup().get();
        // The action shows the name dialog as a fragment, so the looper is idled before it is
        // looked up by its tag.
        main.handleMenuAction(R.id.fact_add_pl2, null, -1, 0, 0, null);
        ShadowLooper.idleMainLooper();
        PlaylistNameDialog dialog = (PlaylistNameDialog) main.getSupportFragmentManager().findFragmentByTag("BPInputDlgPL");
        dialog.nameEdit.setText("Road trip");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        song.createNewFile();
        // The file is created first, so the path given here is a real file on disk.
        main.showAddToPlaylistDialog(song.getPath(), "song.mp3", false, null, false, null);
        // the list offers "New", "[Create: song.mp3]", then the playlists
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper();

        BPMediaLib lib = new BPMediaLib(RuntimeEnvironment.getApplication());
        lib.open();
        List<String> names = new ArrayList<>();
        for (PlaylistEntry entry : lib.getPlaylists()) {
            names.add(entry.name);
        }
        // Type 0 with the playlist's id lists that playlist's entries; column 1 of each row holds
        // the entry's path.
        Cursor content = lib.queryItems(0, lib.getPlaylists().get(0).id, null, null);
        List<String> urls = new ArrayList<>();
        while (content.moveToNext()) {
            urls.add(content.getString(1));
        }
        content.close();
        // Released before the asserts, so a failing check does not leave the handle open.
        lib.releaseDatabase();
        assertEquals(List.of("Road trip"), names);
        assertEquals(List.of(song.getPath()), urls);
    }
}
