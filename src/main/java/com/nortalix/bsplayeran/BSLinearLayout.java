/*
 * A LinearLayout with the XML inflation constructors, with and without a default style attribute;
 * its layout pass simply defers to LinearLayout.
 */
package com.nortalix.bsplayeran;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BSLinearLayout  extends LinearLayout
{
    public BSLinearLayout(Context c, AttributeSet s)
    {
        super(c, s);
    }

	public BSLinearLayout(Context c, AttributeSet s,int sd)
	{
		super(c, s,sd);
	}

   @Override
    public final void onLayout(boolean ch,int a,int b,int c,int d)
	{
        super.onLayout(ch,a,b,c,d);
    }
}
