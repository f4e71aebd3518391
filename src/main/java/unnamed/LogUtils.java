/*
 * Static helpers that log under one fixed tag, decode a drawable resource into a bitmap, and
 * reject null references with a caller-supplied message.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

/**
 * The app's log and a bitmap of a drawable resource.
 */
public final class LogUtils {
    public static final String TAG = "BSPlayer";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /**
     * Returns whatever BitmapFactory gives back; decodeResource yields null when the resource
     * cannot be decoded as an image.
     */
    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Returns the same reference so the check can sit inline; a null throws NullPointerException
     * carrying the message.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
