package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.nortalix.bspandroid.free.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DatabaseHelper;
import unnamed.PlaylistEntry;
import unnamed.PlaylistNameDialog;

/** J09: "New playlist" asks for a name and creates the playlist under it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    @Test
    public void newPlaylistIsCreatedUnderTheGivenName() {
        DatabaseHelper.instance = null;
        DatabaseHelper.openCount = 0;
        Launcher.install();
        BSPMain_new main = Robolectric.buildActivity(BSPMain_new.class).setup().get();
        main.handleMenuAction(R.id.fact_add_pl2, null, -1, 0, 0, null);
        ShadowLooper.idleMainLooper();
        PlaylistNameDialog dialog = (PlaylistNameDialog) main.getSupportFragmentManager().findFragmentByTag("BPInputDlgPL");
        dialog.nameEdit.setText("Road trip");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        BPMediaLib lib = new BPMediaLib(RuntimeEnvironment.getApplication());
        lib.open();
        List<String> names = new ArrayList<>();
        for (PlaylistEntry entry : lib.getPlaylists()) {
            names.add(entry.name);
        }
        lib.releaseDatabase();
        assertEquals(List.of("Road trip"), names);
    }
}
