/*
 * Row model for playback transport controls that pushes position changes to a bound view holder.
 * When owner is set, its target is a TransportRowHolder. setSeekPosition and setCurrentPosition
 * store a new value and forward it only when it differs, so repeating a value does no view work.
 * The static helpers tint a bitmap and fetch an action icon from the theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Row;

import com.nortalix.bspandroid.free.R;

public final class PlaybackControls extends Row {
    public PlaybackControlsKeyListener controller;
    public Drawable icon;
    public long seekPosition;
    public ItemAdapter positionLabel;
    public long currentPosition;
    public ComponentDispatcher owner;
    public ItemAdapter durationLabel;
    public long lastUpdate;
    public ArrayObjectAdapter actionAdapter;

    public static Bitmap tintBitmap(int i, Bitmap sourceBitmap) {
        // Draws onto a mutable copy, so the source bitmap is never changed. SRC_ATOP paints colour
        // i only where the bitmap has pixels and keeps their alpha.
        Bitmap copy = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(i, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);
        return copy;
    }

    public static Drawable getActionIcon(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // Returns null when the theme has no playbackControlsActionIcons attribute. Otherwise i
        // indexes into lbPlaybackControlsActionIcons.
        if (!context.getTheme().resolveAttribute(R.attr.playbackControlsActionIcons, typedValue, false)) {
            return null;
        }
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(typedValue.data, R.styleable.lbPlaybackControlsActionIcons);
        Drawable drawable = obtainStyledAttributes.getDrawable(i);
        // The TypedArray is recycled only after the drawable has been taken from it.
        obtainStyledAttributes.recycle();
        return drawable;
    }

    public final void setSeekPosition(long j) {
        ComponentDispatcher dispatcher;
        if (this.seekPosition != j) {
            this.seekPosition = j;
            if ((dispatcher = this.owner) != null) {
                ((TransportRowHolder) dispatcher.target).updateSeekPosition(j);
            }
        }
    }

    public final void setCurrentPosition(long currentTimeMillis) {
        ComponentDispatcher dispatcher;
        if (this.currentPosition != currentTimeMillis) {
            this.currentPosition = currentTimeMillis;
            if ((dispatcher = this.owner) != null) {
                TransportRowHolder holder = (TransportRowHolder) dispatcher.target;
                // The holder keeps its own copy of the time, so the text is reformatted only on a
                // real change.
                if (holder.currentTimeMs != currentTimeMillis) {
                    holder.currentTimeMs = currentTimeMillis;
                    StringBuilder sb = holder.timeBuilder;
                    TextView textView = holder.currentTimeView;
                    if (textView != null) {
                        // Milliseconds are truncated to whole seconds and formatted into the
                        // holder's reused StringBuilder. For example, 75500 ms becomes 75 s and
                        // shows as 01:15.
                        textView.setText(DateUtils.formatElapsedTime(sb, currentTimeMillis / 1000));
                    }
                }
            }
        }
    }
}
