/*
 * Configures the Universal Image Loader singleton with default display options: images are cached
 * in memory and on disk and fade in over 400 ms. This must run before that library displays any
 * image, because its singleton needs init first.
 */
package com.tallatix.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageLoaderSetup {
	public static void initImageLoader(Context context) {
		// Options are built first because the configuration takes mOptions; the result goes to
		// ImageLoader.getInstance().
		DisplayImageOptions mOptions =
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(400)).build();
		ImageLoaderConfiguration mConfiguration =
				new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(mOptions).build();

		// The imported ImageLoader is the library class; a single-type import shadows the
		// same-named class in this package.
		ImageLoader.getInstance().init(mConfiguration);
	}
}
