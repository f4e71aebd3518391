/*
 * Serves a fixed reply from a local HTTP server and points the version-check address setting at it
 * before the main activity starts. Each test then polls for the result the app shows: a
 * new-version toast for one reply and a dialog carrying the message text for the other. The server
 * is kept in a field so that the @After method stops it after each test.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;
import com.nortalix.bspandroid.free.R;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.GenericDialog;
import unnamed.PrefsHelper;

/** J33: the version check asks its address (a setting, here a server on 127.0.0.1) and shows what it answers. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HttpServer server;

    private BSPMain_new startAnswering(String reply) throws Exception {
        // Port 0 lets the system choose a free port; the port chosen is read back below to build
        // the address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version", exchange -> {
            // The body length is known before headers are sent, so the response carries an exact
            // content length.
            byte[] body = reply.getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The server is already running before the app starts, so the check cannot reach it before
        // it answers.
        Launcher.install();
        // commit stores the address before the activity is built, so the check made at start-up
        // uses this address.
        PrefsHelper.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("verChkUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/version").commit();
        return Robolectric.buildActivity(BSPMain_new.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void newerVersionIsAnnounced() throws Exception {
        startAnswering("200 OK: 7FFFFFFF\n");
        // Polls up to 50 times at 100 ms, about 5 seconds, until a toast has been shown; the check
        // runs off the main thread.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.s_new_ver_avail),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageIsShownAsANote() throws Exception {
        // The expected dialog text is the reply after its "205 MSG: " prefix, without the newline.
        BSPMain_new main = startAnswering("205 MSG: Maintenance tonight\n");
        DialogFragment note = null;
        for (int i = 0; i < 50 && note == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            // The dialog is looked up by its tag each round, because it appears only after the
            // reply has been handled.
            note = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BSPGenericDialog");
        }
        assertEquals("Maintenance tonight", ((GenericDialog) note).message);
    }
}
