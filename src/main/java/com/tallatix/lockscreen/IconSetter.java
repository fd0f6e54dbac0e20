package com.tallatix.lockscreen;

import android.widget.ImageView;

/**
 * Applies the icon of the shortcut slot slotIndex to the given view.
 */
public interface IconSetter {
	void setIcon(int slotIndex, ImageView iconView);
}
