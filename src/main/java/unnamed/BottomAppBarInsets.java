package unnamed;

import android.animation.Animator;

/**
 * The inset state of a bottom app bar: which system insets it pads for, the last values, and the
 * animators that a change of the side insets cancels before the fab and menu are placed again.
 */
public class BottomAppBarInsets {
    public boolean fitBottomInset;
    public boolean fitLeftInset;
    public boolean fitRightInset;
    public int bottomInset;
    public int leftInset;
    public int rightInset;
    public Animator menuAnimator;
    public Animator fabAnimator;

    public void updateFabPosition() {
    }

    public void updateMenuPosition() {
    }
}
