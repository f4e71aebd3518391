/*
 * Wraps platform WindowInsets in an implementation object chosen by API level (30, 29, 28 or
 * older) and answers inset queries, equality and hashing through that object. Instances come from
 * wrapping platform insets, optionally with root-view data added, or from a builder that replaces
 * the system window insets.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;

public final class WindowInsetsCompat {
    /**
     * Shared consumed-insets instance, taken by the static block from the API 30 implementation or
     * from the base one.
     */
    public static WindowInsetsCompat CONSUMED;
    public final InsetsImpl impl;

    public WindowInsetsCompat() {
        this.impl = new InsetsImpl(this);
    }

    public WindowInsetsCompat(WindowInsets windowinsets) {
        // The checks run from the newest API down, so each device gets the most specific
        // implementation; below 28 the InsetsImpl21 one is used.
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new InsetsImpl30(this, windowinsets);
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new GestureWindowInsets(this, windowinsets);
            return;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new DisplayCutoutWindowInsets(this, windowinsets);
            return;
        } else {
            this.impl = new InsetsImpl21(this, windowinsets);
            return;
        }
    }

    public final int getSystemWindowInsetBottom() {
        return this.impl.getSystemWindowInsets().bottom;
    }

    public final int getSystemWindowInsetLeft() {
        return this.impl.getSystemWindowInsets().left;
    }

    public final int getSystemWindowInsetRight() {
        return this.impl.getSystemWindowInsets().right;
    }

    public final int getSystemWindowInsetTop() {
        return this.impl.getSystemWindowInsets().top;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal exactly when their implementations are equal.
        return this == obj || obj instanceof WindowInsetsCompat && Objects.equals(this.impl, ((WindowInsetsCompat) obj).impl);
    }

    /**
     * Arguments are left, top, right and bottom, as in Insets.of; a builder picked by API level
     * applies them and produces the returned instance.
     */
    public final WindowInsetsCompat replaceSystemWindowInsets(int i, int j, int k, int l) {
        CornerSet insetsbuilderbase;
        if (Build.VERSION.SDK_INT >= 30)
            insetsbuilderbase = new InsetsBuilder30(this);
        else
        if (Build.VERSION.SDK_INT >= 29)
            insetsbuilderbase = new WindowInsetsBuilderImpl(this);
        else
            insetsbuilderbase = new InsetsBuilder20(this);
        insetsbuilderbase.applyCenter(Insets.of(i, j, k, l));
        return insetsbuilderbase.createFactory();
    }

    public final WindowInsets toWindowInsets() {
        InsetsImpl insetsimpl = impl;
        // Only implementations that hold platform insets can return them; every other case gives
        // null.
        if (insetsimpl instanceof InsetsImplWithWindow)
            return ((InsetsImplWithWindow)insetsimpl).platformInsets;
        else
            return null;
    }

    @Override
    public final int hashCode() {
        InsetsImpl insetsimpl = impl;
        int i;
        if (insetsimpl == null)
            i = 0;
        else
            i = insetsimpl.hashCode();
        return i;
    }

    static 
    {
        if (Build.VERSION.SDK_INT >= 30)
            CONSUMED = InsetsImpl30.CONSUMED;
        else
            CONSUMED = InsetsImpl.CONSUMED;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(View view, WindowInsets windowinsets)
    {
        // Null platform insets throw NullPointerException here; root insets and root-view bounds
        // are copied only when the view is attached, because a detached view has no window.
        WindowInsetsCompat windowinsetscompat = new WindowInsetsCompat(Objects.requireNonNull(windowinsets));
        if(view != null && view.isAttachedToWindow())
        {
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
            InsetsImpl insetsimpl = windowinsetscompat.impl;
            insetsimpl.setRootWindowInsets(rootInsets);
            insetsimpl.copyRootViewBounds(view.getRootView());
        }
        return windowinsetscompat;
    }

    /**
     * Subtracts each amount from the matching side and clamps at zero: left 10 minus 4 gives 6,
     * while top 3 minus 5 gives 0 rather than -2.
     */
    public static Insets insetInsets(Insets insets, int i, int j, int k, int l)
    {
        int i1 = Math.max(0, insets.left - i);
        int j1 = Math.max(0, insets.top - j);
        int k1 = Math.max(0, insets.right - k);
        int l1 = Math.max(0, insets.bottom - l);
        if(i1 == i && j1 == j && k1 == k && l1 == l)
            return insets;
        else
            return Insets.of(i1, j1, k1, l1);
    }
}
