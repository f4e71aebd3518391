/*
 * Starts a local smbd from a generated config with one read-only guest share, before any test
 * runs, and stops it after all tests have run. The test enables SMB1 in the app, opens the SMB
 * browser section, adds a server entry for that share and opens it. The listing arrives in the
 * background, so the test polls the adapter until it holds the share's file and its subfolder.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.Launcher;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J11: a server added to the SMB browser lists its share (SMB1 through jcifs, against samba on 127.0.0.1). */
@RunWith(RobolectricTestRunner.class)
public class SmbBrowserTest {
    // Debian's samba with one guest share of made-up files, on 127.0.0.1 with SMB1 allowed
    @BeforeClass
    public static void startSamba() throws Exception {
        // Every path smbd writes to lives in this temp directory, so the server needs no system
        // folders.
        File dir = Files.createTempDirectory("smbtest").toFile();
        // share/Music and share/film.mkv are what the test expects to see listed; the other
        // folders are smbd's runtime directories.
        for (String sub : new String[] {"share/Music", "run", "lock", "state", "cache", "private"}) {
            new File(dir, sub).mkdirs();
        }
        new File(dir, "share/film.mkv").createNewFile();
        // the guest reads the share as another user
        for (File f : new File[] {dir, new File(dir, "share"), new File(dir, "share/Music"), new File(dir, "share/film.mkv")}) {
            // The second argument false gives read and search rights to every user, not only to
            // the owner.
            f.setReadable(true, false);
            f.setExecutable(true, false);
        }
        File conf = new File(dir, "smb.conf");
        Files.writeString(conf.toPath(), "[global]\n server min protocol = NT1\n ntlm auth = ntlmv1-permitted\n"
                + " map to guest = Bad User\n interfaces = 127.0.0.1\n bind interfaces only = yes\n smb ports = 445\n"
                + " disable netbios = yes\n load printers = no\n printcap name = /dev/null\n"
                + " pid directory = " + dir + "/run\n lock directory = " + dir + "/lock\n"
                + " state directory = " + dir + "/state\n cache directory = " + dir + "/cache\n"
                + " private dir = " + dir + "/private\n log file = " + dir + "/log\n"
                + "[share]\n path = " + dir + "/share\n guest ok = yes\n read only = yes\n");
        // Stops any smbd already running, so port 445 is free for this one.
        new ProcessBuilder("pkill", "-x", "smbd").start().waitFor();
        // With -D smbd forks into the background and the started process exits, so waitFor returns
        // and a 0 exit status means the start succeeded.
        Process smbd = new ProcessBuilder("/usr/sbin/smbd", "-D", "-s", conf.getPath()).inheritIO().start();
        assertTrue(smbd.waitFor() == 0);
        // Gives the daemon time to start listening before the first test connects.
        Thread.sleep(1500);
    }

    @AfterClass
    public static void stopSamba() throws Exception {
        // Stops every process named smbd, the one started above included.
        new ProcessBuilder("pkill", "-x", "smbd").start().waitFor();
    }

    @Test
    public void addedServerListsItsShare() throws Exception {
        Launcher.install();
        // SMB1 is switched on in the app, since the share only offers that protocol.
        PrefsHelper.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prfusesmb1", true).commit();
        // the first start lets the player core list its formats; the browser is opened on the next
        Robolectric.buildActivity(BSPMain_new.class).setup().pause().stop().destroy();
        BSPMain_new main = Robolectric.buildActivity(BSPMain_new.class).setup().get();
        // Section 2 is the one whose fragment the test looks for as SmbBrowserFragment.
        main.showSection(2, true);
        ShadowLooper.idleMainLooper();
        SmbBrowserFragment browser = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SmbBrowserFragment) {
                browser = (SmbBrowserFragment) fragment;
            }
        }
        // The bundle is what the add-server form would return; hostpos is -1 and the uri names the
        // share's folder, ending in a slash.
        Bundle server = new Bundle();
        server.putInt("hostpos", -1);
        server.putString("smb_uri", "smb://127.0.0.1/share/");
        server.putString("smb_name", "NAS");
        browser.onSmbResult(server);
        ShadowLooper.idleMainLooper();
        int host = -1;
        // Finds the row labelled with the name given above; if more than one matches, the last is
        // kept.
        for (int i = 0; i < browser.adapter.getItemCount(); i++) {
            if ("NAS".equals(((DirList) browser.adapter.getItem(i)).getText())) {
                host = i;
            }
        }
        assertTrue(host >= 0);
        // Opening the server starts the listing off the main thread, so the results are polled for
        // below.
        browser.onItemClick(host, 0, 0);
        List<String> names = new ArrayList<>();
        // Polls up to 100 times at 100 ms, about 10 seconds, and rebuilds the names list each
        // round from the adapter's current rows.
        for (int tries = 0; tries < 100 && !names.contains("smb://127.0.0.1/share/film.mkv"); tries++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            names.clear();
            for (int i = 0; i < browser.adapter.getItemCount(); i++) {
                names.add(browser.adapter.getItemName(i));
            }
        }
        // Folder entries end with a slash and files do not; the message shows the names found if
        // the check fails.
        assertTrue(names.toString(), names.contains("smb://127.0.0.1/share/film.mkv")
                && names.contains("smb://127.0.0.1/share/Music/"));
    }
}
