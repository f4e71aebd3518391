/*
 * Measures the extent and total weight of a slice of packed entries from a SaveDialogState: the
 * constructor stores the inclusive range and runs computeBounds at once, which fills the six
 * bounds and sum that volume then reads.
 */
package unnamed;

public final class BoundsTracker {
   public int maxX;
   public int maxY;
   public int maxZ;
   public int minX;
   public int minY;
   public int minZ;
   public int sum;
   public final SaveDialogState source;
   public final int start;
   public int end;

   public BoundsTracker(SaveDialogState source, int start2, int end2) {
      super();
      this.source = source;
      start = start2;
      end = end2;
      this.computeBounds();
   }

   public final void computeBounds() {
      int xMax = Integer.MIN_VALUE;
      int yMax = Integer.MIN_VALUE;
      int zMax = Integer.MIN_VALUE;
      int xMin = Integer.MAX_VALUE;
      int yMin = Integer.MAX_VALUE;
      int zMin = Integer.MAX_VALUE;
      int sum = 0;
      int[] indices = (int[])this.source.indices;
      int[] weights = (int[])this.source.weights;

      // The range is inclusive; if start exceeds end the loop is skipped, so the minimums stay
      // Integer.MAX_VALUE, the maximums stay Integer.MIN_VALUE and sum stays 0.
      for(int i = this.start; i <= this.end; ++i) {
         // The packed value is also the index into weights; for example idx 1061 unpacks to x = 1,
         // y = 1, z = 5.
         int idx = indices[i];
         sum += weights[idx];
         // Each entry packs three 5-bit components
         int x = idx >> 10 & 31;
         int y = idx >> 5 & 31;
         int z = idx & 31;
         if (x > xMax) {
            xMax = x;
         }

         if (x < xMin) {
            xMin = x;
         }

         if (y > yMax) {
            yMax = y;
         }

         if (y < yMin) {
            yMin = y;
         }

         if (z > zMax) {
            zMax = z;
         }

         if (z < zMin) {
            zMin = z;
         }
      }

      this.minX = xMin;
      this.maxX = xMax;
      this.minY = yMin;
      this.maxY = yMax;
      this.minZ = zMin;
      this.maxZ = zMax;
      this.sum = sum;
   }

   /**
    * Counts cells inclusively, for example x 2..4, y 0..0, z 5..6 gives 3 * 1 * 2 = 6.
    */
   public final int volume() {
      return (this.maxX - this.minX + 1) * (this.maxY - this.minY + 1) * (this.maxZ - this.minZ + 1);
   }
}
