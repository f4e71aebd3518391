/*
 * A Gallery that tells an optional ContextMenuListener about each layout pass in which its size or
 * position changed.
 */
package com.nortalix.bsplayeran;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import unnamed.ContextMenuListener;

public class BSPGallery extends Gallery
{
    public ContextMenuListener onChangeListener = null;


    public BSPGallery(Context c, AttributeSet s)
    {
        super(c, s);
    }

    public BSPGallery(Context c, AttributeSet s,int sd)
    {
        super(c, s,sd);
    }

    @Override
    public final void onLayout(boolean ch,int a,int b,int c,int d)
	{
		// The listener runs before the children are laid out; with no listener set, nothing is
		// sent.
		if ((ch) && (onChangeListener != null))
            onChangeListener.onLayoutChanged();
        super.onLayout(ch,a,b,c,d);
    }

    public void setOnChangeListener(ContextMenuListener scl)
    {
        onChangeListener = scl;
    }
}
