/*
 * Keeps drawables in memory by string key and evicts the least recently used ones once an
 * estimated byte total passes a limit. put adds the new entry's estimate to a running total and
 * then trims from the oldest-accessed end. get reads through the access-ordered map, which moves a
 * hit to the newest end. The running total and the limit are plain fields shared by put,
 * trimToSize and clear.
 */
package com.tallatix.util;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DrawableCache
{

    public DrawableCache()
    {
        // The third argument, true, makes the map access-ordered, so iteration starts at the key
        // least recently read or written.
        entries = Collections.synchronizedMap(new LinkedHashMap(10, 1.5F, true));
        currentSize = 0L;
        maxSize = 1000000L;
        enabled = true;
        // The 1000000 default is replaced at once by an eighth of the heap limit, for example
        // 8000000 for a 64000000-byte heap.
        setMaxSize(Runtime.getRuntime().maxMemory() / 8L);
    }

    public void setMaxSize(long maxSize)
    {
        this.maxSize = maxSize;
    }

    public Drawable get(String key)
    {
        Drawable drawable;
        if(enabled)
        {
            try
            {
                drawable = !entries.containsKey(key) ? null : (Drawable)entries.get(key);
            }
            catch(NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
                drawable = null;
            }
        } else
        {
            drawable = null;
        }
        return drawable;
    }

    public void put(String key, Drawable drawable)
    {
        if(enabled)
            try
            {
                // Replacing a key first subtracts the old drawable's estimate, so the total counts
                // each key only once.
                if(entries.containsKey(key))
                    currentSize = currentSize - sizeOf((Drawable)entries.get(key));
                entries.put(key, drawable);
                currentSize = currentSize + sizeOf(drawable);
                trimToSize();
            }
            catch(Throwable throwable)
            {
                throwable.printStackTrace();
                return;
            }
    }

    // Evicts least recently used entries until the cache fits into maxSize
    private void trimToSize()
    {
        if(currentSize > maxSize)
        {
            for(Iterator iterator = entries.entrySet().iterator(); iterator.hasNext();)
            {
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                currentSize = currentSize - sizeOf((Drawable)entry.getValue());
                iterator.remove();
                if(currentSize <= maxSize)
                    return;
            }

        }
    }

    public void clear()
    {
        try
        {
            entries.clear();
            currentSize = 0L;
            return;
        }
        catch(NullPointerException nullpointerexception)
        {
            nullpointerexception.printStackTrace();
        }
    }

    // Rough estimate of the memory a drawable takes
    long sizeOf(Drawable drawable)
    {
        // A null drawable counts as 0. Otherwise the estimate is two bytes per pixel of the
        // minimum size, so a 48 by 48 drawable gives 4608.
        if(drawable == null)
            return 0L;
        else
            return drawable.getMinimumWidth() * drawable.getMinimumHeight() * 2;
    }

    private Map entries;
    private boolean enabled;
    private long currentSize;
    private long maxSize;
}
