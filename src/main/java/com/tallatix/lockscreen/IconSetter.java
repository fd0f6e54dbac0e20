package com.tallatix.lockscreen;

import android.widget.ImageView;

/**
 * Applies the icon given by smallIcon to the given view.
 */
public interface IconSetter {
	void setIcon(int smallIcon, ImageView view);
}
