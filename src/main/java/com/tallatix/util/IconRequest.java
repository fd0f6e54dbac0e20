/*
 * Mutable holder that ties a package name and a target view to the icon loaded for them.
 */
package com.tallatix.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class IconRequest
{

    IconRequest(ImageLoader owner)
    {
        super();
        this.owner = owner;
    }

    Drawable icon;
    final ImageLoader owner;
    String packageName;
    ImageView target;
}
