/*
 * On click, reads the site link string from the held fragment's context, parses it into a URI and
 * starts an ACTION_VIEW intent from the fragment; returning true reports the click as handled.
 */
package com.tallatix.about;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.tallatix.StringIds;

class WebsiteClickListener implements Preference.OnPreferenceClickListener {
    final AboutSettingsFragment fragment;

    WebsiteClickListener(AboutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Uri uriUrl = Uri.parse(fragment.context.getString(StringIds.about_site_link));
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        fragment.startActivity(launchBrowser);
        return true;
    }
}
