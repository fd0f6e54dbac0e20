package com.tallatix.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLoader {

	public static ImageLoader getInstance(Context context) {
		if(instance == null) instance = new ImageLoader(context);
		return instance;
	}
	/**
	 * The initializer below makes every new ImageLoader the shared instance, even one built
	 * directly.
	 */
	private static ImageLoader instance;
	{instance = this;}

	DrawableCache iconCache;
	Context context;

	public ImageLoader(Context context){
		this.context = context;
		this.iconCache = new DrawableCache();
	}
	public void load(String packageName, ImageView target){
		Drawable icon = iconCache.get(packageName);
		// Each miss starts its own task, even for a package already being loaded.
		if (icon == null) {
			// Show the default icon until the background task has loaded the real one
			target.setImageResource(android.R.drawable.sym_def_app_icon);
			IconRequest request = new IconRequest(this);
			request.packageName = packageName;
			request.target = target;
			// An IconRequest[] goes in as it is: the raw task's execute(Object...) would otherwise
			// wrap the request in an Object[], which doInBackground cannot cast.
			new IconLoadTask(this).execute(new IconRequest[] {request});

		} else {
			target.setImageDrawable(icon);
		}
	}
	public void clearCache() {
		iconCache.clear();
	}
}
