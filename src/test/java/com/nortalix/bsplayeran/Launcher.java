/*
 * Starts the app's main activity inside the Robolectric sandbox, prints its view tree and saves a
 * PNG of the screen. install prepares a fresh device state and is called first by this class and
 * by the other tests. main runs this class through JUnit, so the runner and the native graphics
 * mode annotated on it take effect outside a build tool.
 */
package com.nortalix.bsplayeran;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.ConfigSource;
import unnamed.DatabaseHelper;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of starting the app: builds the launcher activity BSPMain_new under Robolectric as a device
 * would, prints its view tree and writes the screen to target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    public static void main(String[] args) {
        // Running through JUnitCore lets RobolectricTestRunner set up the Android sandbox; calling
        // start directly would have no Android environment.
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 0 only when every test passed, so a calling script can tell whether the start
        // worked.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // as a device holds it: the installed package with its signing certificate, and external storage
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers an external storage directory, so code that asks for external storage gets a
        // path rather than none.
        ShadowEnvironment.addExternalDir("emulated");
        // a new process: the player core is not started yet, and no data.db is open
        ConfigSource.engine.release();
        // Closes and drops the shared database helper, so the next open makes a new one on the
        // current test's files.
        if (DatabaseHelper.instance != null) {
            DatabaseHelper.instance.close();
            DatabaseHelper.instance = null;
        }
        // Resets the helper's open count together with the instance, so counting starts again from
        // zero.
        DatabaseHelper.openCount = 0;
        // This edits the shadow package manager's own copy in place, so any later package lookup
        // in the same test sees the signature set here.
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature(new byte[] {0x30, 0x03, 0x02, 0x01, 0x01})};
    }

    @Test
    public void start() throws Exception {
        install();
        Activity activity = Robolectric.buildActivity(BSPMain_new.class).setup().get();
        // Lets posted layout and start-up work run, so the tree printed and drawn is the settled
        // screen.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Bitmap.createBitmap rejects a width or height of 0, so an unmeasured view still gets a 1
        // by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so the target folder must
        // exist there.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * Prints one line per view and indents each child two spaces deeper, so a line reads like "
     * TextView #title \"Play\" (gone)".
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids from layouts resolve to entry names; ids made at runtime have no entry and
                // throw, so the number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            // Only non-visible views are marked, as either gone or invisible.
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
