package com.tallatix.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache
{

    public TypefaceCache()
    {
    }

    /**
     * Loads each raw font resource id once and then serves it from the cache. An exception while
     * loading returns null and caches nothing.
     */
    public static Typeface getTypeface(Context context, int i)
    {
        Typeface typeface = (Typeface)cache.get(Integer.valueOf(i));
        if(typeface == null)
        {
            Typeface typeface1;
            try
            {
                typeface1 = FontLoader.loadFromResource(context, i);
            }
            catch(Exception exception)
            {
                return null;
            }
            typeface = typeface1;
            cache.put(Integer.valueOf(i), typeface);
        }
        return typeface;
    }

    /**
     * Hashtable is synchronized, so concurrent callers share one consistent map.
     */
    private static Hashtable cache = new Hashtable();

}
