/*
 * A bitmap transform that shrinks images to the requested output size. Bitmaps of exactly 220x126
 * are returned unchanged. Every instance has the same disk cache key and counts as equal.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Turns bitmaps into thumbnails of the requested size; 220x126 bitmaps are returned as they are.
 */
public final class ResizeTransform extends BitmapTransform
{
	public final byte[] cacheKey;

	public ResizeTransform() {
		// Encoded as UTF-8 once per instance; the same bytes feed every digest update.
		this.cacheKey = "com.nortalix.bpba.transform.resize".getBytes(Charset.forName("UTF-8"));
	}

	@Override
	public Bitmap transform(
			BitmapCache pool,
			Bitmap toTransform,
			int outWidth,
			int outHeight)
	{
		// Only an exact 220x126 bitmap skips resizing. It is returned even when outWidth and
		// outHeight ask for another size; for example, a 220x126 input with a 100x100 request
		// still comes back as 220x126.
		if (toTransform.getWidth() == 220
				&& toTransform.getHeight() == 126)
		{
			return toTransform;
		}
		// Scales and center-crops the bitmap to outWidth by outHeight.
		return ThumbnailUtils.extractThumbnail(toTransform, outWidth, outHeight);
	}

	@Override
	public void updateDiskCacheKey(final MessageDigest messageDigest)
	{
		messageDigest.update(this.cacheKey);
	}

	@Override
	public boolean equals(Object obj) {
		// All instances are equal, so the constant hash code below stays consistent with equals.
		return obj instanceof ResizeTransform;
	}

	@Override
	public int hashCode() {
		return -2045878328;
	}
}
