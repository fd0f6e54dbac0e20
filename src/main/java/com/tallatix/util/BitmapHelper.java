/*
 * Static helpers that turn drawables, including resources of other installed packages, into
 * bitmaps and derive colours from them. getAppResourceBitmap feeds drawableToBitmap;
 * getDominantColor works on any bitmap, and randomColor draws from one shared Random.
 */
package com.tallatix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import java.util.Random;

/**
 * Bitmap conversions and colour picks for icons.
 */
public class BitmapHelper {

	private static final String TAG = BitmapHelper.class.getName();

	/**
	 * Shared by every randomColor call; java.util.Random is thread-safe, so concurrent callers
	 * need no lock.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * A BitmapDrawable gives its own bitmap; any other drawable is drawn at its intrinsic size
	 * (1 px where it has none). Null in, null out.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// The drawable's own bitmap is returned, not a copy, so changing it changes the drawable;
		// the null check sends bitmap-less BitmapDrawables down the drawing path.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Intrinsic size is -1 for drawables without one, such as a ColorDrawable, and
		// createBitmap rejects sizes below 1, hence the clamp.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap toBitmap(Drawable drawable) {
		return drawableToBitmap(drawable);
	}

	/**
	 * The drawable resId of another package as a bitmap, or null when that package or resource
	 * cannot be reached.
	 */
	public static Bitmap getAppResourceBitmap(Context context, String packageName, int resId) {
		try {
			Resources res = context.getPackageManager().getResourcesForApplication(packageName);
			// resId is resolved in that package's own Resources, so it must be an id from that
			// package, not from this app.
			return drawableToBitmap(res.getDrawable(resId));
		} catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
			Logger.logDebug(TAG, "Unable to load resource " + resId + " of package " + packageName);
			return null;
		}
	}

	/**
	 * The most frequent colour of the bitmap's opaque pixels, leaving out near-white and
	 * near-black ones (the usual outline and background of an icon). Colours are counted in
	 * coarse buckets and the bucket's average is returned, fully opaque. 0 when no pixel counts.
	 */
	public static int getDominantColor(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		// Scaling to 32x32 caps the work at 1024 pixels; with filtering off, pixels are sampled
		// rather than blended, so no mixed colours appear.
		Bitmap small = Bitmap.createScaledBitmap(bitmap, 32, 32, false);
		int[] pixels = new int[32 * 32];
		small.getPixels(pixels, 0, 32, 0, 0, 32, 32);

		SparseIntArray counts = new SparseIntArray();
		SparseIntArray sumR = new SparseIntArray();
		SparseIntArray sumG = new SparseIntArray();
		SparseIntArray sumB = new SparseIntArray();
		int bestBucket = -1;
		int bestCount = 0;
		for (int pixel : pixels) {
			int r = Color.red(pixel);
			int g = Color.green(pixel);
			int b = Color.blue(pixel);
			int max = Math.max(r, Math.max(g, b));
			int min = Math.min(r, Math.min(g, b));
			if (Color.alpha(pixel) < 128 || min > 230 || max < 25) {
				continue;
			}
			// Keeps the top three bits of each channel, giving 512 buckets: r=200, g=100, b=50 map
			// to 6, 3, 1 and bucket (6<<6)|(3<<3)|1 = 409.
			int bucket = ((r >> 5) << 6) | ((g >> 5) << 3) | (b >> 5);
			int count = counts.get(bucket) + 1;
			counts.put(bucket, count);
			sumR.put(bucket, sumR.get(bucket) + r);
			sumG.put(bucket, sumG.get(bucket) + g);
			sumB.put(bucket, sumB.get(bucket) + b);
			// Strictly greater, so on a tie the bucket that reached the count first wins.
			if (count > bestCount) {
				bestCount = count;
				bestBucket = bucket;
			}
		}
		if (bestBucket < 0) {
			return 0;
		}
		// Integer average of the winning bucket's pixels; Color.rgb sets alpha to 255.
		return Color.rgb(sumR.get(bestBucket) / bestCount, sumG.get(bestBucket) / bestCount,
				sumB.get(bestBucket) / bestCount);
	}

	/** A random opaque colour. */
	public static int randomColor() {
		// nextInt(0x1000000) gives 0 to 0xFFFFFF for the RGB bits, and the OR sets alpha to 0xFF.
		return 0xFF000000 | RANDOM.nextInt(0x1000000);
	}
}
