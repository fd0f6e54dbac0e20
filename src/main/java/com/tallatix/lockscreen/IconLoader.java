/*
 * Contract for loading an icon into an image view at a given element size.
 */
package com.tallatix.lockscreen;

import android.widget.ImageView;

public interface IconLoader {
	public void loadIcon(int elementSize, ImageView imageView);
}
