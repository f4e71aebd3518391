/*
 * Each test makes its own BPlayerEngine under Robolectric. The first test checks that init
 * succeeds only once until release. The second checks that a file opened with options is active,
 * has video, starts at the given position, pauses and closes.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player engine (J16): the core starts once until released, and an opened file plays and pauses. */
@RunWith(RobolectricTestRunner.class)
public class BPlayerEngineTest {
    @Test
    public void coreStartsOnceUntilReleased() {
        BPlayerEngine engine = new BPlayerEngine();
        assertEquals(0, engine.init());
        // A second init while the engine is already running fails with -1.
        assertEquals(-1, engine.init());
        engine.release();
        assertFalse(engine.isInitialized());
        // Once the engine is released, init succeeds again.
        assertEquals(0, engine.init());
    }

    @Test
    public void openedFilePlaysAndPauses() {
        BPlayerEngine engine = new BPlayerEngine();
        engine.init();
        Bundle options = new Bundle();
        options.putInt("g_gen_par2", 5000);
        assertEquals(0, engine.openUrl("/sdcard/Movies/film.mkv", 15, options));
        assertTrue(engine.isMediaActive() && engine.hasVideo());
        // The 5000 passed as g_gen_par2 is the position the engine reports right after opening.
        assertEquals(5000, engine.getMediaPosition());
        engine.pause();
        assertTrue(engine.isPaused());
        engine.close();
        assertFalse(engine.isMediaActive());
    }
}
