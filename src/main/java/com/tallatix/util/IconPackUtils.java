/*
 * Finds installed icon packs and looks up a pack's replacement icon for an app. Pack discovery
 * asks the package manager for activities that answer three launcher theme actions and merges
 * their package names. Icon lookup loads the pack's resources and opens its appfilter, either a
 * compiled xml resource or an asset file. It walks the appfilter for an item whose component
 * matches the app's launch component and resolves the named drawable in the pack. All methods are
 * static and keep no state; failures are logged and end in null.
 */
package com.tallatix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IconPackUtils
{

    public IconPackUtils()
    {
    }

    /**
     * Returns the package names of installed icon packs, or an empty list when no package answers
     * any of the three actions.
     */
    public static List<String> listIconPacks(Context context)
    {
        PackageManager packagemanager = context.getPackageManager();
        List<String> iconPacks = new ArrayList<String>();
        // Each query asks for the activities that handle one theme action; GET_META_DATA also
        // fills in their meta-data.
        List<ResolveInfo> adwPacks = packagemanager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), PackageManager.GET_META_DATA);
        List<ResolveInfo> goPacks = packagemanager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), PackageManager.GET_META_DATA);
        List<ResolveInfo> apexPacks = packagemanager.queryIntentActivities(new Intent("com.anddoes.launcher.THEME"), PackageManager.GET_META_DATA);
        // Packs are added in query order, ADW first, then GO, then APEX. A package that answers
        // several actions appears once and is logged under the first action that found it.
        for(Iterator<ResolveInfo> iterator = adwPacks.iterator(); iterator.hasNext();)
        {
            ResolveInfo resolveinfo = iterator.next();
            if(!iconPacks.contains(resolveinfo.activityInfo.packageName))
            {
                iconPacks.add(resolveinfo.activityInfo.packageName);
                Logger.logDebug(TAG, (new StringBuilder()).append("New ADW icon pack found : ").append(resolveinfo.activityInfo.packageName).toString());
            }
        }

        for(Iterator<ResolveInfo> iterator1 = goPacks.iterator(); iterator1.hasNext();)
        {
            ResolveInfo resolveinfo1 = iterator1.next();
            if(!iconPacks.contains(resolveinfo1.activityInfo.packageName))
            {
                iconPacks.add(resolveinfo1.activityInfo.packageName);
                Logger.logDebug(TAG, (new StringBuilder()).append("New GO Launcher icon pack found : ").append(resolveinfo1.activityInfo.packageName).toString());
            }
        }

        for(Iterator<ResolveInfo> iterator2 = apexPacks.iterator(); iterator2.hasNext();)
        {
            ResolveInfo resolveinfo2 = iterator2.next();
            if(!iconPacks.contains(resolveinfo2.activityInfo.packageName))
            {
                iconPacks.add(resolveinfo2.activityInfo.packageName);
                Logger.logDebug(TAG, (new StringBuilder()).append("New APEX icon pack found : ").append(resolveinfo2.activityInfo.packageName).toString());
            }
        }

        return iconPacks;
    }

    /**
     * iconPack is the icon pack package and packageName is the app package. Returns null when the pack can't load,
     * the app has no launch intent, or the appfilter is missing, fails to parse or has no matching
     * drawable.
     */
    public static Drawable getIconForPackage(Context context, String iconPack, String packageName)
    {
        Drawable drawable = null;
        PackageManager packagemanager = context.getPackageManager();
        // Without the pack's resources, for example when the pack is not installed, the method
        // returns null straight away.
        Resources resources = loadIconPackResources(context, iconPack);
        if(resources != null)
        {
            // The launch intent supplies the component that appfilter items are matched against;
            // an app with no launcher activity gets null here.
            Intent intent = packagemanager.getLaunchIntentForPackage(packageName);
            if(intent == null)
            {
                Logger.logError(TAG, (new StringBuilder()).append("No launch intent for package : ").append(packageName).toString());
            } else
            {
                // ComponentName.toString gives the form ComponentInfo{package/class}, which is the
                // text the items are compared with.
                String component = intent.getComponent().toString();
                // openAppFilter loads the pack's resources a second time on its own.
                XmlPullParser xmlpullparser = openAppFilter(context, iconPack);
                if(xmlpullparser != null)
                {
                    String drawableName;
                    try
                    {
                        // The name starts empty and is set only by a matching item.
                        drawableName = "";
                        // The walk reads to the end of the document instead of stopping at a
                        // match, so when several items name the same component, the last one's
                        // drawable wins.
                        for(int eventType = xmlpullparser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlpullparser.next())
                        {
                            // An item counts only when it is a start tag named item, case ignored,
                            // whose component attribute exists and equals the launch component,
                            // case ignored.
                            if(eventType == XmlPullParser.START_TAG && xmlpullparser.getName().equalsIgnoreCase("item") && xmlpullparser.getAttributeValue(null, "component") != null && xmlpullparser.getAttributeValue(null, "component").equalsIgnoreCase(component))
                            {
                                drawableName = xmlpullparser.getAttributeValue(null, "drawable");
                                Logger.logInfo(TAG, (new StringBuilder()).append("Icon found for package : ").append(packageName).append(", drawable : ").append(drawableName).toString());
                            }
                        }

                    }
                    catch(XmlPullParserException xmlpullparserexception)
                    {
                        Logger.logError(TAG, (new StringBuilder()).append("Unable to parse appfilter file : ").append(xmlpullparserexception.getMessage()).toString());
                        return drawable;
                    }
                    catch(IOException ioexception)
                    {
                        Logger.logError(TAG, (new StringBuilder()).append("Unable to find appfilter file : ").append(ioexception.getMessage()).toString());
                        return drawable;
                    }
                    // The name is resolved among the pack's own drawable resources, and 0 means no
                    // such resource exists.
                    int drawableId = resources.getIdentifier(drawableName, "drawable", iconPack);
                    if(drawableId != 0)
                    {
                        drawable = resources.getDrawable(drawableId);
                    } else
                    {
                        Logger.logInfo(TAG, (new StringBuilder()).append("No icon found for package : ").append(packageName).toString());
                    }
                }
            }
        }
        return drawable;
    }

    private static XmlPullParser openAppFilter(Context context, String iconPack)
    {
        Resources resources = loadIconPackResources(context, iconPack);
        if(resources == null)
            return null;
        XmlPullParser xmlpullparser;
        try
        {
            // A compiled res/xml/appfilter in the pack is tried first. An id of 0 means it is
            // absent, and control falls through to the assets.
            int appFilterId = resources.getIdentifier("appfilter", "xml", iconPack);
            if(appFilterId != 0)
            {
                xmlpullparser = resources.getXml(appFilterId);
                // next() moves past the start of the document, so the caller's loop begins at the
                // first tag.
                xmlpullparser.next();
                return xmlpullparser;
            }
        }
        catch(IOException ioexception)
        {
            Logger.logDebug(TAG, (new StringBuilder()).append("Unable to find appfilter file in xml resources : ").append(ioexception.getMessage()).toString());
            return null;
        }
        catch(XmlPullParserException xmlpullparserexception)
        {
            Logger.logError(TAG, (new StringBuilder()).append("Unable to parse appfilter file : ").append(xmlpullparserexception.getMessage()).toString());
            return null;
        }
        // No xml resource, fall back to appfilter.xml in the icon pack's assets
        xmlpullparser = null;
        try
        {
            // The asset is opened from the pack's own AssetManager, not this app's.
            InputStream inputstream = resources.getAssets().open("appfilter.xml");
            XmlPullParserFactory xmlpullparserfactory = XmlPullParserFactory.newInstance();
            // The asset parser reads the stream as UTF-8 with namespace processing turned on.
            xmlpullparserfactory.setNamespaceAware(true);
            xmlpullparser = xmlpullparserfactory.newPullParser();
            xmlpullparser.setInput(inputstream, "utf-8");
            xmlpullparser.next();
            return xmlpullparser;
        }
        catch(IOException ioexception)
        {
            Logger.logDebug(TAG, (new StringBuilder()).append("Unable to find appfilter file in assets : ").append(ioexception.getMessage()).toString());
            return xmlpullparser;
        }
        catch(XmlPullParserException xmlpullparserexception)
        {
            Logger.logError(TAG, (new StringBuilder()).append("Unable to parse appfilter file : ").append(xmlpullparserexception.getMessage()).toString());
            return xmlpullparser;
        }
    }

    private static Resources loadIconPackResources(Context context, String iconPack)
    {
        PackageManager packagemanager = context.getPackageManager();
        Resources resources = null;
        try
        {
            // getResourcesForApplication gives the pack's resources; an unknown package name is
            // logged and yields null.
            resources = packagemanager.getResourcesForApplication(iconPack);
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception)
        {
            Logger.logError(TAG, (new StringBuilder()).append("Unable to load resources from icon pack : ").append(namenotfoundexception).toString());
        }
        return resources;
    }

    /**
     * The log tag is the fully qualified class name.
     */
    private static final String TAG = IconPackUtils.class.getName();
}
