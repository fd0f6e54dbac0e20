/*
 * Turns a raw font resource into a Typeface. It streams the resource's bytes to a file in the
 * cache directory, loads the Typeface from that file and then deletes the file. A missing
 * resource, or a read or write error, is logged and gives null.
 */
package com.tallatix.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FontLoader
{

    public FontLoader()
    {
    }

    // Copies the raw font resource to a temporary file, since Typeface can only load from files or assets
    public static Typeface loadFromResource(Context context, int resId)
    {
        Typeface typeface = null;
        InputStream inputstream;
        try
        {
            inputstream = context.getResources().openRawResource(resId);
        }
        catch(Resources.NotFoundException notfoundexception)
        {
            Logger.logError("FontUtils", "Could not find font in resources");
            inputstream = null;
        }
        if(inputstream == null)
            return typeface;
        // Every call writes to the same path, tmp.raw in the cache directory.
        String tmpPath = (new StringBuilder()).append(context.getCacheDir()).append("/tmp.raw").toString();
        try
        {
            // The buffer is sized by available(), and the loop copies chunks until read reports no
            // more bytes.
            byte buffer[] = new byte[inputstream.available()];
            BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(tmpPath));
            do
            {
                int count = inputstream.read(buffer);
                if(count <= 0)
                    break;
                bufferedoutputstream.write(buffer, 0, count);
            } while(true);
            bufferedoutputstream.close();
            Typeface typeface1 = Typeface.createFromFile(tmpPath);
            (new File(tmpPath)).delete();
            inputstream.close();
            return typeface1;
        }
        catch(IOException ioexception)
        {
            Logger.logError("FontUtils", "Error reading in font");
        }
        return typeface;
    }
}
