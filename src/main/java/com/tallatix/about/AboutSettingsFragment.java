/*
 * Builds the about and support screen from the pref_about XML and gives each known preference key
 * its own small click listener, which keeps a reference to this fragment and calls back into it.
 * The package-private methods resetTutorials, resetWifi and runCommonIssueFix do the actual work:
 * they either write values through PreferenceUtils with the inherited context field or start
 * system screens. Two rows are removed when AppUtils.isTicklr reports true, and the version row
 * shows the installed version name.
 */
package com.tallatix.about;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.AppUtils;
import com.tallatix.PreferenceXml;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.applist.AppListFragment;
import com.tallatix.history.HistoryFragment;
import com.tallatix.lockscreen.ImmersiveActivity;
import com.tallatix.lockscreen.LockscreenPreferenceFragment;
import com.tallatix.lockscreen.SlidingLockscreenView;
import com.tallatix.model.NotificationSettingsFragment;
import com.tallatix.preference.IntentHelper;
import com.tallatix.preference.PlusOnePreference;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SettingsFragment;
import com.tallatix.sound.SoundPreferenceFragment;
import com.tallatix.specific.AppSettingsFragment;

public class AboutSettingsFragment extends SettingsFragment {

    private static final String CLASS_NAME = AboutSettingsFragment.class.getName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because every findPreference lookup below searches the preferences
        // inflated from this XML.
        addPreferencesFromResource(PreferenceXml.pref_about);

        getActivity().setTitle(getString(StringIds.about_title));

        bindClickListener("about_common_issues", new CommonIssuesClickListener(this));
        // The listener is bound before the row is removed; the cast requires "support" to be a
        // PreferenceCategory that contains this key.
        if (AppUtils.isTicklr(context)) {
            ((PreferenceCategory) findPreference("support")).removePreference(findPreference("about_common_issues"));
        }

        bindClickListener("about_feedback", new FeedbackClickListener(this));
        bindClickListener("about_rate", new RateClickListener(this));
        bindClickListener("about_share", new ShareClickListener(this));
        bindClickListener("about_beta", new BetaClickListener(this));
        bindClickListener("about_support", new SupportClickListener(this));
        bindClickListener("about_website", new WebsiteClickListener(this));
        bindClickListener("about_translate", new TranslateClickListener(this));
        bindClickListener("about_facebook", new FacebookClickListener(this));
        bindClickListener("about_googleplus", new GooglePlusClickListener(this));
        bindClickListener("about_twitter", new TwitterClickListener(this));

        bindClickListener("about_resettutorials", new ResetTutorialsClickListener(this));
        bindClickListener("about_resetwifi", new ResetWifiClickListener(this));
        // Same pattern as above: "about_version" must be a PreferenceCategory that holds the
        // reset-wifi row.
        if (AppUtils.isTicklr(context)) {
            ((PreferenceCategory) findPreference("about_version")).removePreference(findPreference("about_resetwifi"));
        }
        // Unlike bindClickListener, this lookup has no null check, so the XML must contain
        // "about_appversion".
        findPreference("about_appversion")
                .setTitle(AppUtils.getVersionName(context));
        bindClickListener("about_appversion", new AppVersionClickListener(this));
    }

    /**
     * Writes false for each tutorial flag and then shows a long confirmation toast; the keys are
     * the class names of the screens plus the literal "reminder_pro", so renaming one of those
     * classes changes its key.
     */
    final void resetTutorials() {
        PreferenceUtils.setBoolean(context, AppListFragment.class.getName(), false);
        PreferenceUtils.setBoolean(context, HistoryFragment.class.getName(), false);
        PreferenceUtils.setBoolean(context, LockscreenPreferenceFragment.class.getName(), false);
        PreferenceUtils.setBoolean(context, "reminder_pro", false);
        PreferenceUtils.setBoolean(context, SlidingLockscreenView.class.getName(), false);
        PreferenceUtils.setBoolean(context, NotificationSettingsFragment.class.getName(), false);
        PreferenceUtils.setBoolean(context, SoundPreferenceFragment.class.getName(), false);
        PreferenceUtils.setBoolean(context, AppSettingsFragment.class.getName(), false);

        Toast.makeText(context, getString(StringIds.about_resettutorials_message), Toast.LENGTH_LONG).show();
    }

    /**
     * Overwrites both SSID keys with empty strings and then shows a long confirmation toast.
     */
    final void resetWifi() {
        // Clear wifi names
        PreferenceUtils.setString(context, "pref_reminder_location_home_ssid", "");
        PreferenceUtils.setString(context, "pref_reminder_location_work_ssid", "");

        Toast.makeText(context, getString(StringIds.about_resetwifi_message), Toast.LENGTH_LONG).show();
    }

    /**
     * A key that is absent from the inflated XML is skipped silently, so no listener is bound and
     * nothing is thrown.
     */
    private void bindClickListener(final String key, final Preference.OnPreferenceClickListener listener) {
        Preference p = findPreference(key);
        if (p != null) {
            p.setOnPreferenceClickListener(listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results with request code 989: it re-initializes the button of the
        // "about_plusone" preference with this app's Play Store URL and the same code that this
        // branch checks. The cast requires that preference to be a PlusOnePreference.
        if (requestCode == 989) {
            // +1 Button
            PlusOnePreference preference = (PlusOnePreference) findPreference("about_plusone");
            preference.getPlusOneButton().initialize(IntentHelper
                            .getPlayStoreUrl(context, context.getString(StringIds.app_package)),
                    989);
        }
    }

    /**
     * which is the index the user tapped in the list built by CommonIssuesClickListener, so the
     * branch order must match that array. Index 0 opens ImmersiveActivity with "dismiss" set, 1
     * opens the system screen for setting a new password, and 2 opens notification settings; any
     * other value does nothing.
     */
    static void runCommonIssueFix(final Context context, final int which) {
        if (which == 0) {
            Intent i = new Intent(context, ImmersiveActivity.class);
            i.putExtra("dismiss", true);
            context.startActivity(i);
        } else if (which == 1) {
            Intent i = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
            // FLAG_ACTIVITY_NEW_TASK lets this intent start even when the given context is not an
            // activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            Toast.makeText(context,
                    context.getString(StringIds.toast_system_lockscreen_disable),
                    Toast.LENGTH_LONG).show();
        } else if (which == 2) {
            IntentHelper.openNotificationSettings(context);
            Toast.makeText(context,
                    context.getString(StringIds.toast_service_switch_off_and_on),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base layout must contain button_floating_action, or fab is null when the next line
        // runs.
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        // Hide the floating button
        FloatingActionButton fab = (FloatingActionButton) mainView.findViewById(
                ViewIds.button_floating_action);
        fab.setVisibility(View.GONE);

        // Registers this fragment for options-menu callbacks from its host activity.
        setHasOptionsMenu(true);

        return mainView;
    }
}
