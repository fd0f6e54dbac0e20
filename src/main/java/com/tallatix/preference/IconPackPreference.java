/*
 * A list preference for choosing an installed icon pack. The constructor builds matching value and
 * label arrays from IconPackUtils.listIconPacks. It then puts the preference's default string
 * first as the value of a "none" entry, so index 0 means no pack. onBindView shows either the
 * "none" summary with a transparent icon, or the pack's app label and icon. Clicks and changes are
 * handled by IconPackClickListener and IconPackChangeListener.
 */
package com.tallatix.preference;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tallatix.LayoutIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.util.IconPackUtils;
import com.tallatix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IconPackPreference extends ListPreference {

    static final Uri MARKET_URI = Uri.parse("market://search?q=icon pack");

    private PackageManager packageManager;
    ImageView iconView;

    public IconPackPreference(Context context) {
        this(context, null);
    }

    public IconPackPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        packageManager = context.getPackageManager();
        setWidgetLayoutResource(LayoutIds.preference_icon_pack_widget);

        // getKey() is read inside the constructor, so the key has to come from the XML attributes
        // that super has already processed.
        List<String> iconPacks = IconPackUtils.listIconPacks(context);
        List<String> entries = new ArrayList<>();
        for (String packageName : iconPacks) {
            entries.add(getAppLabel(packageName));
        }
        // Added after the labels are built, so the default value gets no label lookup. Both lists
        // gain an index 0, keeping positions aligned: two packs give three values and three
        // labels.
        iconPacks.add(0, PreferenceUtils.getDefaultString(context, getKey()));
        entries.add(0, context.getString(StringIds.pref_notification_icon_pack_none));

        CharSequence[] arrPackages = new CharSequence[iconPacks.size()];
        CharSequence[] arrEntries = new CharSequence[entries.size()];

        int i = 0;
        for (String packageName : iconPacks) {
            arrPackages[i++] = packageName;
        }
        i = 0;
        for (String entry : entries) {
            arrEntries[i++] = entry;
        }
        setEntryValues(arrPackages);
        setEntries(arrEntries);

        setOnPreferenceClickListener(new IconPackClickListener(this, iconPacks, context));
        setOnPreferenceChangeListener(new IconPackChangeListener(this, context));
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        iconView = (ImageView) view.findViewById(ViewIds.iconView);
        String value = PreferenceUtils.getStringPref(view.getContext(), getKey());
        // A stored value equal to the default chooses the "none" branch; any other value is
        // treated as a package name.
        if (value.equals(PreferenceUtils.getDefaultString(view.getContext(), getKey()))) {
            setSummary(view.getContext().getString(StringIds.pref_notification_icon_pack_none));
            if (iconView != null) {
                iconView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            setSummary(getAppLabel(value));
            if (iconView != null) {
                ImageLoader.getInstance(view.getContext()).load(value, iconView);
            }
        }
    }

    /**
     * The list opens only when a pack is installed. performClick calls this before the click
     * listener, which shows the "none" dialog in its place.
     */
    @Override
    protected void onClick() {
        // With no pack installed, the values array holds only the default at index 0, so its
        // length is 1.
        if (getEntryValues().length > 1) {
            super.onClick();
        }
    }

    /**
     * When the package isn't installed, the package name itself is returned as the label.
     */
    final String getAppLabel(CharSequence packageName) {
        ApplicationInfo ai = null;
        try {
            ai = packageManager.getApplicationInfo(packageName.toString(), 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }

        return (String) (ai != null ? packageManager.getApplicationLabel(ai) : packageName);
    }
}
