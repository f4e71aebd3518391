/*
 * Keeps the largest before and after extents seen for a grid layout span and turns them into a
 * size or an alignment offset.
 */
package unnamed;

import android.util.LogPrinter;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

public class BoundsTracker2 {
   public int before;
   public int after;
   public int flags;

   public BoundsTracker2() {
      this.reset();
   }

   public int computeSpace(GridLayout layout, View view, BaseComponent alignment, int size, boolean flag) {
      int before = this.before;
      int mode = layout.getLayoutMode();
      // Subtracts the view's alignment value, computed with the layout's current mode, from the
      // before extent.
      return before - alignment.getAlignmentValue(view, size, mode);
   }

   public void include(int before, int after) {
      this.before = Math.max(this.before, before);
      this.after = Math.max(this.after, after);
   }

   /**
    * Starting at Integer.MIN_VALUE lets the first include call always win in Math.max.
    */
   public void reset() {
      this.before = Integer.MIN_VALUE;
      this.after = Integer.MIN_VALUE;
      this.flags = 2;
   }

   public int getSize(boolean min) {
      if(!min) {
         int flags = this.flags;
         LogPrinter printer = GridLayout.i0;
         flags &= 2;
         // While bit 2 of flags is set, as after reset, a non-minimum request returns the fixed
         // 100000 instead of the extents' sum.
         if(flags != 0) {
            return 100000;
         }
      }
      int before = this.before;
      int after = this.after;
      return before + after;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Bounds{before=");
      int value = this.before;
      builder.append(value);
      builder.append(", after=");
      value = this.after;
      builder.append(value);
      builder.append('}');
      return builder.toString();
   }
}
