/*
 * Fills an icon request in the background. It takes the icon from the owner's cache by package
 * name, or on a miss loads the app icon and stores it back. Only the first request passed in is
 * handled, and then the target view is set on the UI thread.
 */
package com.tallatix.util;

import android.os.AsyncTask;

import com.tallatix.system.DeviceUtils;

class IconLoadTask
    extends AsyncTask
{

    IconLoadTask(ImageLoader owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return doInBackground((IconRequest[])aobj);
    }

    protected IconRequest doInBackground(IconRequest... aiconrequest)
    {
        IconRequest iconrequest = aiconrequest[0];
        iconrequest.icon = owner.iconCache.get(iconrequest.packageName);
        if(iconrequest.icon == null)
        {
            iconrequest.icon = DeviceUtils.getAppIcon(owner.context, iconrequest.packageName);
            owner.iconCache.put(iconrequest.packageName, iconrequest.icon);
        }
        return iconrequest;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showIcon((IconRequest)obj);
    }

    protected void showIcon(IconRequest iconrequest)
    {
        // The drawable is read again from the cache by package name, not taken from the request.
        iconrequest.target.setImageDrawable(owner.iconCache.get(iconrequest.packageName));
    }

    final ImageLoader owner;
}
