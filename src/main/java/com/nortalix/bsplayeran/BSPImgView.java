package com.nortalix.bsplayeran;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the player's image subtitles: the core draws each one into the bitmap, which is drawn
 * scaled by matrix from sourceWidth x sourceHeight to displayWidth x displayHeight.
 */
public class BSPImgView extends View {
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public int sourceWidth;
    public int sourceHeight;
    public int displayWidth;
    public int displayHeight;

    public BSPImgView(Context context) {
        super(context);
    }

    public BSPImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setBitmap(Bitmap bmp) {
        bitmap = bmp;
        invalidate();
    }

    public final void clearBitmap() {
        bitmap = null;
        invalidate();
    }

    // The bitmap is recycled, not only dropped.
    public final void recycleImage() {
        if (bitmap != null)
            bitmap.recycle();
        clearBitmap();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(displayWidth, displayHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled())
            canvas.drawBitmap(bitmap, matrix, null);
    }
}
