/*
 * A SurfaceView subclass that adds no behaviour of its own; its constructors hand their arguments
 * straight to SurfaceView.
 */
package com.nortalix.bsplayeran;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class BPPBView extends SurfaceView {
    public BPPBView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BPPBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BPPBView(Context context) {
        super(context);
    }
}
