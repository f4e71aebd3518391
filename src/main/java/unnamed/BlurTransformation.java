/*
 * Blurs a bitmap with a fixed radius of 7 as an image transformation. transform copies the source
 * into a pooled ARGB_8888 bitmap of the same size, blurs that copy with RenderScript, and on
 * RSRuntimeException runs a two-pass software stack blur over its pixels instead. The cache key,
 * equals, hashCode and toString are all constant, so every instance counts as the same
 * transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import java.security.MessageDigest;

public final class BlurTransformation implements ImageTransformation {
   @Override
   public final BitmapHandle transform(Context context, BitmapHandle resource, int outWidth, int outHeight) {
      // When Sizes.isValid rejects the requested size, the message pieces go to
      // Failures.illegalArgument and null is returned.
      boolean valid = Sizes.isValid(outWidth, outHeight);
      if(!valid) {
         Failures.illegalArgument(outWidth, outHeight, " or height: ", " less than or equal to zero and not Target.SIZE_ORIGINAL", "Cannot apply transformation on width: ");
         return null;
      } else {
         // pool supplies the output bitmap below and is handed back together with it in the
         // returned handle.
         BitmapRecycler pool = com.bumptech.glide.a.a(context).h;
         Bitmap original = (Bitmap) resource.get();
         if(outWidth == Integer.MIN_VALUE) {
            original.getWidth();
         }
         if(outHeight == Integer.MIN_VALUE) {
            original.getHeight();
         }
         Context applicationContext = context.getApplicationContext();
         // The output always keeps the source's width and height, whatever outWidth and outHeight
         // request, and copies its density so it draws at the same scale.
         Bitmap blurred = pool.obtain(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
         blurred.setDensity(original.getDensity());
         Canvas canvas = new Canvas(blurred);
         canvas.scale(1.0F, 1.0F);
         Paint paint = new Paint();
         // Flag 2 is Paint.FILTER_BITMAP_FLAG, so the copy at the origin is drawn with bitmap
         // filtering.
         paint.setFlags(2);
         canvas.drawBitmap(original, 0.0F, 0.0F, paint);
         try {
            // The blur works in place on the copy, so after a failure here the software path below
            // operates on that same bitmap.
            RenderScriptBlur.blur(applicationContext, blurred);
         } catch (RSRuntimeException e) {
            // Software stack blur with radius 7 when RenderScript fails
            int width = blurred.getWidth();
            int height = blurred.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            blurred.getPixels(pixels, 0, width, 0, 0, width, height);
            int widthMax = width - 1;
            int heightMax = height - 1;
            int[] reds = new int[pixelCount];
            int[] greens = new int[pixelCount];
            int[] blues = new int[pixelCount];
            // limits caches clamped far-edge positions, column indices in the horizontal pass and
            // row offsets in the vertical pass, so it needs max(width, height) slots.
            int[] limits = new int[Math.max(width, height)];
            // Weights run 1..8..1 over 15 taps and sum to 64, so a channel sum is at most 255 × 64
            // = 16320, inside this 16384-entry table; divided[k] = k / 64 turns a weighted sum
            // into the averaged channel.
            int[] divided = new int[16384];
            for(int k = 0; k < 16384; k++) {
               divided[k] = k / 64;
            }
            // stack is the ring of 15 slots, seven on each side of the centre, holding the RGB of
            // the pixels currently in the window.
            int[][] stack = new int[15][3];
            int index = 0;
            int rowStart = 0;
            for(int y = 0; y < height; y++) {
               int redSum = 0;
               int greenSum = 0;
               int blueSum = 0;
               int redOut = 0;
               int greenOut = 0;
               int blueOut = 0;
               int redIn = 0;
               int greenIn = 0;
               int blueIn = 0;
               // Priming: offsets −7..0 all read the row's first pixel because the column is
               // clamped at 0, and offsets 1..7 read columns clamped to widthMax; the centre and
               // left half go into the out sums, the right half into the in sums.
               for(int offset = -7; offset <= 7; offset++) {
                  int pixel = pixels[Math.min(widthMax, Math.max(offset, 0)) + index];
                  int[] entry = stack[offset + 7];
                  entry[0] = (pixel & 0xff0000) >> 16;
                  entry[1] = (pixel & 0xff00) >> 8;
                  entry[2] = pixel & 0xff;
                  int weight = 8 - Math.abs(offset);
                  int red = entry[0];
                  redSum = red * weight + redSum;
                  int green = entry[1];
                  greenSum = green * weight + greenSum;
                  int blue = entry[2];
                  blueSum = weight * blue + blueSum;
                  if(offset > 0) {
                     redIn += red;
                     greenIn += green;
                     blueIn += blue;
                  } else {
                     redOut += red;
                     greenOut += green;
                     blueOut += blue;
                  }
               }
               int stackPointer = 7;
               // Each step writes the averaged values, removes the out sum from the total,
               // recycles the oldest slot at (pointer + 8) mod 15 with the pixel eight columns
               // ahead, adds the in sum, then moves the new centre pixel from the in side to the
               // out side.
               for(int x = 0; x < width; x++) {
                  reds[index] = divided[redSum];
                  greens[index] = divided[greenSum];
                  blues[index] = divided[blueSum];
                  int nextRedSum = redSum - redOut;
                  int nextGreenSum = greenSum - greenOut;
                  int nextBlueSum = blueSum - blueOut;
                  int[] entry = stack[(stackPointer + 8) % 15];
                  int nextRedOut = redOut - entry[0];
                  int nextGreenOut = greenOut - entry[1];
                  int nextBlueOut = blueOut - entry[2];
                  // Far-edge columns are computed on the first row only and reused for every row;
                  // with width 5, x = 0 reads column min(8, 4) = 4.
                  if(y == 0) {
                     limits[x] = Math.min(x + 8, widthMax);
                  }
                  int pixel = pixels[rowStart + limits[x]];
                  int red = entry[0] = (pixel & 0xff0000) >> 16;
                  int green = entry[1] = (pixel & 0xff00) >> 8;
                  int blue = entry[2] = pixel & 0xff;
                  int newRedIn = redIn + red;
                  int newGreenIn = greenIn + green;
                  int newBlueIn = blueIn + blue;
                  redSum = nextRedSum + newRedIn;
                  greenSum = nextGreenSum + newGreenIn;
                  blueSum = nextBlueSum + newBlueIn;
                  stackPointer++;
                  stackPointer %= 15;
                  int[] current = stack[stackPointer % 15];
                  int currentRed = current[0];
                  redOut = nextRedOut + currentRed;
                  int currentGreen = current[1];
                  greenOut = nextGreenOut + currentGreen;
                  int currentBlue = current[2];
                  blueOut = nextBlueOut + currentBlue;
                  redIn = newRedIn - currentRed;
                  greenIn = newGreenIn - currentGreen;
                  blueIn = newBlueIn - currentBlue;
                  index++;
               }
               rowStart += width;
            }
            // The vertical pass reads the horizontally blurred channel arrays, so the two passes
            // together yield the two-dimensional blur.
            for(int x = 0; x < width; x++) {
               int offsetRow = -7 * width;
               int redOut = 0;
               int greenOut = 0;
               int blueOut = 0;
               int redIn = 0;
               int greenIn = 0;
               int blueIn = 0;
               int redSum = 0;
               int greenSum = 0;
               int blueSum = 0;
               // offsetRow starts seven rows above the top, so max(0, offsetRow) repeats row 0 up
               // to offset 0, and it stops advancing once offset reaches heightMax; with height 3,
               // offsets 2..7 all read row 2.
               for(int offset = -7; offset <= 7; offset++) {
                  int sourceIndex = Math.max(0, offsetRow) + x;
                  int[] entry = stack[offset + 7];
                  entry[0] = reds[sourceIndex];
                  entry[1] = greens[sourceIndex];
                  entry[2] = blues[sourceIndex];
                  int weight = 8 - Math.abs(offset);
                  redSum = reds[sourceIndex] * weight + redSum;
                  greenSum = greens[sourceIndex] * weight + greenSum;
                  blueSum = blues[sourceIndex] * weight + blueSum;
                  if(offset > 0) {
                     redIn += entry[0];
                     greenIn += entry[1];
                     blueIn += entry[2];
                  } else {
                     redOut += entry[0];
                     greenOut += entry[1];
                     blueOut += entry[2];
                  }
                  if(offset < heightMax) {
                     offsetRow += width;
                  }
               }
               int stackPointer = 7;
               int target = x;
               for(int y = 0; y < height; y++) {
                  // Masking with ~0xffffff keeps the original alpha byte; only RGB is replaced.
                  pixels[target] = pixels[target] & ~0xffffff | divided[redSum] << 16 | divided[greenSum] << 8 | divided[blueSum];
                  int nextRedSum = redSum - redOut;
                  int nextGreenSum = greenSum - greenOut;
                  int nextBlueSum = blueSum - blueOut;
                  int[] entry = stack[(stackPointer + 8) % 15];
                  int nextRedOut = redOut - entry[0];
                  int nextGreenOut = greenOut - entry[1];
                  int nextBlueOut = blueOut - entry[2];
                  // Row offsets are filled on the first column only; min(y + 8, heightMax) * width
                  // clamps the incoming row to the last one.
                  if(x == 0) {
                     limits[y] = Math.min(y + 8, heightMax) * width;
                  }
                  int sourceIndex = limits[y] + x;
                  int red = entry[0] = reds[sourceIndex];
                  int green = entry[1] = greens[sourceIndex];
                  int blue = entry[2] = blues[sourceIndex];
                  int newRedIn = redIn + red;
                  int newGreenIn = greenIn + green;
                  int newBlueIn = blueIn + blue;
                  redSum = nextRedSum + newRedIn;
                  greenSum = nextGreenSum + newGreenIn;
                  blueSum = nextBlueSum + newBlueIn;
                  stackPointer++;
                  stackPointer %= 15;
                  int[] current = stack[stackPointer];
                  int currentRed = current[0];
                  redOut = nextRedOut + currentRed;
                  int currentGreen = current[1];
                  greenOut = nextGreenOut + currentGreen;
                  int currentBlue = current[2];
                  blueOut = nextBlueOut + currentBlue;
                  redIn = newRedIn - currentRed;
                  greenIn = newGreenIn - currentGreen;
                  blueIn = newBlueIn - currentBlue;
                  target += width;
               }
            }
            // Writes the blurred pixels back over the whole bitmap with the same row stride.
            blurred.setPixels(pixels, 0, width, 0, 0, width, height);
         }
         // The input handle is returned when the result equals the original; otherwise the blurred
         // bitmap is wrapped with the pool.
         return original.equals(blurred) ? resource : PooledBitmapHandle.obtain(pool, blurred);
      }
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      // Every instance writes the same key bytes, in CacheKey.CHARSET, consistent with equals and
      // hashCode treating all instances as one.
      byte[] key = "jp.wasabeef.glide.transformations.BlurTransformation.171".getBytes(CacheKey.CHARSET);
      digest.update(key);
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof BlurTransformation;
   }

   @Override
   public final int hashCode() {
      // A constant hash keeps all equal instances hashing alike, as the equals contract requires.
      return 737520620;
   }

   @Override
   public final String toString() {
      // Reports the fixed settings; radius 7 matches the 15-slot stack and the ±7 window in the
      // software blur.
      return "BlurTransformation(radius=7, sampling=1)";
   }
}
