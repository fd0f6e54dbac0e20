/*
 * Memoizes typefaces per raw resource id in a static table shared by all callers. On a miss it
 * loads the typeface through FontLoader and stores it. An exception during loading returns null
 * and caches nothing.
 */
package com.tallatix.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache
{

    public TypefaceCache()
    {
    }

    public static Typeface getTypeface(Context context, int resId)
    {
        Typeface typeface = (Typeface)cache.get(Integer.valueOf(resId));
        if(typeface == null)
        {
            try
            {
                typeface = FontLoader.loadFromResource(context, resId);
            }
            catch(Exception exception)
            {
                return null;
            }
            cache.put(Integer.valueOf(resId), typeface);
        }
        return typeface;
    }

    private static Hashtable cache = new Hashtable();

}
