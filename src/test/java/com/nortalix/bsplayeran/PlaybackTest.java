/*
 * Registers a real BPService as the binder the player gets when it binds, then opens BPPlaybackUI
 * on a local file at position 0. Robolectric never creates a surface on its own, so the test fires
 * the surface callbacks itself, and the engine must then be playing the file under its name. After
 * the player pauses, the service must hold the same engine, still playing.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import unnamed.ConfigSource;

/** J16, J25: the player opens the file it is given and plays it; leaving it hands an audio file over to the service. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Test
    public void playerPlaysTheGivenFileAndHandsItToTheService() throws Exception {
        Launcher.install();
        // the system binds the player to its service, as a device does
        BPService service = Robolectric.buildService(BPService.class).create().get();
        // Maps the service's component to the binder from onBind, so bindService on this component
        // connects to this service object.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BPService.class),
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), BPService.class)));
        File movie = new File(RuntimeEnvironment.getApplication().getFilesDir(), "holiday.mp3");
        movie.createNewFile();
        // The extras give the path to open and a start position of 0; the position is a long,
        // matching the 0L passed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BPPlaybackUI.class)
                .putExtra("com.nortalix.bsplayeran.fName", movie.getPath())
                .putExtra("com.nortalix.bsplayeran.cmPos", 0L);
        ActivityController<BPPlaybackUI> player = Robolectric.buildActivity(BPPlaybackUI.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // the device makes the video surface
        SurfaceView surface = find(player.get().getWindow().getDecorView());
        // The callbacks the player registered are stored on the shadow's holder, so they are read
        // from there.
        ShadowSurfaceView.FakeSurfaceHolder fake = Shadows.shadowOf(surface).getFakeSurfaceHolder();
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Rect getSurfaceFrame() {
                // Reports the surface's size from the view's current size, since the fake holder's
                // own frame is empty.
                return new Rect(0, 0, surface.getWidth(), surface.getHeight());
            }
        };
        for (SurfaceHolder.Callback callback : fake.getCallbacks()) {
            // Calls surfaceCreated on every registered callback, which is the step that lets the
            // player start playing.
            callback.surfaceCreated(holder);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(ConfigSource.engine.isMediaActive());
        // The current title is the file's name, so the path given in the extra is the one opened.
        assertEquals("holiday.mp3", ConfigSource.engine.mediaGetCurrentTitle());

        player.pause();
        // The same engine object, not a copy, so playback carries on in the service instead of
        // starting again.
        assertSame(ConfigSource.engine, service.engine);
        assertTrue(service.engine.isMediaActive());
    }

    /**
     * Depth-first search that returns the first SurfaceView found, or null when the tree has none.
     */
    private static SurfaceView find(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
