/*
 * Scroller subclass whose overrides depend on kind. With kind 0 it answers a, g and h from a
 * CarouselLayoutManager target. With kind 1 it sizes the action in d from a SnapController and
 * caps j. Every other combination falls through to the superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class ScrollHelper extends androidx.recyclerview.widget.d {
	public final int kind;
	public final Object target;

	public ScrollHelper(int kind, Context context, Object target) {
		super(context);
		this.kind = kind;
		this.target = target;
	}

	@Override
	public PointF a(int i) {
		switch (kind) {
			case 0:
				return ((CarouselLayoutManager) target).a(i);
			default:
				return super.a(i);
		}
	}

	@Override
	public void d(View view, ScrollAction action) {
		switch (kind) {
			case 1:
				SnapController snapController = (SnapController) target;
				int[] distances = snapController.distanceToSnap(snapController.recyclerView.getLayoutManager(), view);
				int dx = distances[0];
				int dy = distances[1];
				// The duration is the capped j() of the larger axis distance divided by 0.3356: dx
				// -300 and dy 40 give j(300), at most 100 here, so the time is at most ceil(100 /
				// 0.3356) = 298. A time of zero leaves the action untouched.
				int time = (int) Math.ceil(j(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
				if (time > 0) {
					action.dx = dx;
					action.dy = dy;
					action.duration = time;
					action.interpolator = j;
					action.changed = true;
					return;
				}
				return;
			default:
				super.d(view, action);
				return;
		}
	}

	@Override
	public int g(View view, int i) {
		switch (kind) {
			case 0:
				CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
				// g and h use the same formula but are gated on opposite results of e1(), so for
				// one manager at most one of them returns a nonzero value; with u null both return
				// 0.
				if (carouselLayoutManager.u == null || !carouselLayoutManager.e1()) {
					return 0;
				}
				int position = androidx.recyclerview.widget.k.M(view);
				float offset = carouselLayoutManager.b1(position, carouselLayoutManager.a1(position));
				return (int) (carouselLayoutManager.p - offset);
			default:
				return super.g(view, i);
		}
	}

	@Override
	public int h(View view, int i) {
		switch (kind) {
			case 0:
				CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
				if (carouselLayoutManager.u == null || carouselLayoutManager.e1()) {
					return 0;
				}
				int position = androidx.recyclerview.widget.k.M(view);
				float offset = carouselLayoutManager.b1(position, carouselLayoutManager.a1(position));
				return (int) (carouselLayoutManager.p - offset);
			default:
				return super.h(view, i);
		}
	}

	@Override
	public float i(DisplayMetrics displayMetrics) {
		switch (kind) {
			case 1:
				// With kind 1 the result is 100 divided by the screen density, so 480 dpi gives
				// about 0.208.
				return 100.0f / displayMetrics.densityDpi;
			default:
				return super.i(displayMetrics);
		}
	}

	@Override
	public int j(int i) {
		switch (kind) {
			case 1:
				return Math.min(100, super.j(i));
			default:
				return super.j(i);
		}
	}
}
