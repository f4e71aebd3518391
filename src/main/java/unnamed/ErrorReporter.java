package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Throws for reported failures. As an insets listener (kinds 1, 2, 4 and 5: the privacy, about,
 * media folders and settings screens) it pads a screen's root view by the system bars, which
 * Android 15 draws over the app.
 */
public final class ErrorReporter implements OnApplyWindowInsetsListener {
    public final int kind;

    public ErrorReporter() {
        this(0);
    }

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportExhausted() {
        throw new java.util.NoSuchElementException();
    }

    // The message reads prefix, value, middle, detail: "Package/uid mismatch: uid=5 package=x".
    public static void log(int value, String middle, String detail, String prefix) {
        throw new IllegalArgumentException(prefix + value + middle + detail);
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
