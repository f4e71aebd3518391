/*
 * A GridView that draws every child through the same fixed 3D camera transform, pushed back along
 * z and turned slightly about the vertical axis.
 */
package com.nortalix.bsplayeran;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.GridView;

public class BSPGridView  extends GridView
{
	public final Camera camera = new Camera();

    public BSPGridView(Context c, AttributeSet s)
    {
        super(c, s);
		// Without this flag, getChildStaticTransformation is never called.
		setStaticTransformationsEnabled(true);
    }

    public BSPGridView(Context c, AttributeSet s,int sd)
    {
        super(c, s,sd);
		setStaticTransformationsEnabled(true);
    }

	@Override
	public final boolean getChildStaticTransformation(View child,Transformation t)
	{
		int wd = 0, hi = 0;
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Camera camera = this.camera;
		camera.save();
		final Matrix matrix = t.getMatrix();
		hi = child.getLayoutParams().height;
		wd = child.getLayoutParams().width;
		int rotateAngle = 5;
		int clipNum = 5;
		Math.abs(clipNum);
		// The camera moves 100 units along z and turns 5 degrees about Y. Translating by half the
		// layout-param size before and after centres the turn on the child; for example, a 200 by
		// 100 child pivots on (100, 50). save and restore return the shared camera to its previous
		// state for the next child.
		camera.translate(0.0f, 0.0f, 100.0f);
		camera.rotateY((float) rotateAngle);
		camera.getMatrix(matrix);
		matrix.preTranslate((float) (-(wd / 2)), (float) (-(hi / 2)));
		matrix.postTranslate((float) (wd / 2), (float) (hi / 2));
		camera.restore();
		return true;
	}
}
