/*
 * Checks how CmdParse handles the intents it is started with, once the app is installed and
 * allowed to read media. A VIEW intent for a real file must leave that file in the media library
 * with a queue entry and start BPPlaybackUI with that entry's id. A bare action intent with
 * nothing queued must start nothing and show the empty-queue toast instead.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import com.nortalix.bspandroid.free.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J15: a VIEW intent from another app queues the file and hands it to the player; the play-queue shortcut needs a queue. */
@RunWith(RobolectricTestRunner.class)
public class CmdParseTest {
    @Test
    public void viewIntentQueuesTheFileAndOpensThePlayer() throws Exception {
        // Resets the player core and the shared database first, so whatever an earlier test queued
        // cannot be mixed into this one.
        Launcher.install();
        // the user has let the player read media
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        // The file has to exist on disk, because the library records an item for a path that is
        // really there.
        song.createNewFile();
        // setType on its own clears the data URI, so setDataAndType sets the URI and the MIME type
        // again together.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(song)).setType("audio/mpeg")
                .setDataAndType(Uri.fromFile(song), "audio/mpeg");
        CmdParse parser = Robolectric.buildActivity(CmdParse.class, view).setup().get();
        // Runs the work CmdParse posted to the main thread, so that the started intent and the
        // library rows are in place before the checks read them.
        ShadowLooper.idleMainLooper();

        Intent started = Shadows.shadowOf(parser).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BPPlaybackUI.class.getName(), started.getComponent().getClassName());
        BPMediaLib lib = new BPMediaLib(RuntimeEnvironment.getApplication());
        lib.open();
        long item = lib.getItemIdByUrl(song.getPath());
        long queued = lib.getQueueIdForItem(item);
        // Released before the asserts, so a failing assert does not leave the handle open for the
        // next test.
        lib.releaseDatabase();
        assertTrue(item > 0 && queued > 0);
        // The default of 0 can never equal queued, which is above zero, so a missing extra fails
        // this check.
        assertEquals(queued, started.getLongExtra("com.nortalix.bsplayeran.PQID", 0));
    }

    @Test
    public void queueShortcutWithEmptyQueueSaysSo() {
        Launcher.install();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        // The intent carries no data and nothing was queued beforehand, so the queue is empty when
        // CmdParse handles it.
        CmdParse parser = Robolectric.buildActivity(CmdParse.class, new Intent("com.nortalix.bsplayeran.CPLAY")).setup().get();
        ShadowLooper.idleMainLooper();
        // Returns null when no activity was started, which is the expected outcome for an empty
        // queue.
        assertNull(Shadows.shadowOf(parser).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.shortcut_playq_empty),
                ShadowToast.getTextOfLatestToast());
    }
}
