/*
 * Builds the About screen from preference XML and binds each item key to its own click listener,
 * which holds this fragment to reach its context and startActivity. Link items open URLs, and the
 * two reset items call back into resetTutorials or resetWifi. All key lookups for listeners go
 * through bindClickListener, which skips keys the XML lacks. CommonIssuesDialogListener calls the
 * static runLockscreenFix with the index of the chosen dialog entry. The fragment also hides the
 * shared floating action button, shows the app version as a row title and reinitializes the +1
 * button when its request returns.
 */
package com.tallatix.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.AppConfig;
import com.tallatix.ViewIds;
import com.tallatix.StringIds;
import com.tallatix.PreferenceXml;
import com.tallatix.overlay.OverlayTutorial;
import com.tallatix.setup.SetupTutorial;
import com.tallatix.gesture.GestureTutorial;
import com.tallatix.lockscreen.ImmersiveActivity;
import com.tallatix.lockscreen.SlidingLockscreenView;
import com.tallatix.lockscreen.LockscreenSettingsFragment;
import com.tallatix.notification.SettingsFragment;
import com.tallatix.preference.BasePreferenceFragment;
import com.tallatix.preference.IntentHelper;
import com.tallatix.preference.PlusOnePreference;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.specific.SpecificPreferenceFragment;

public class AboutFragment extends BasePreferenceFragment {

    private static final String TAG = AboutFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be inflated before any findPreference call below, since every lookup in
        // this method searches the inflated hierarchy.
        addPreferencesFromResource(PreferenceXml.pref_about);

        getActivity().setTitle(getString(StringIds.about_title));

        // Each listener gets this fragment so it can reach context and startActivity when clicked;
        // a key that is not in the about XML simply gets no listener.
        bindClickListener("about_common_issues", new CommonIssuesClickListener(this));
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

        // The version row's title is replaced with the version name from AppConfig; this lookup is
        // not null-checked like the bound keys, so about_appversion has to exist in the XML.
        findPreference("about_appversion").setTitle(AppConfig.getVersionName(context));
        bindClickListener("about_appversion", new AppVersionClickListener(this));

    }

    /**
     * Writes false under eight keys, seven tutorial class names plus reminder_pro, through
     * PreferenceUtils, then confirms with a long toast.
     */
    final void resetTutorials() {
        // Mark every tutorial as not shown yet
        PreferenceUtils.setBoolean(context, OverlayTutorial.class.getName(), false);
        PreferenceUtils.setBoolean(context, SetupTutorial.class.getName(), false);
        PreferenceUtils.setBoolean(context,
                LockscreenSettingsFragment.class.getName(), false);
        PreferenceUtils.setBoolean(context, "reminder_pro", false);
        PreferenceUtils.setBoolean(context,
                SlidingLockscreenView.class.getName(), false);
        PreferenceUtils.setBoolean(context, SettingsFragment.class.getName(), false);
        PreferenceUtils.setBoolean(context, GestureTutorial.class.getName(), false);
        PreferenceUtils.setBoolean(context,
                SpecificPreferenceFragment.class.getName(), false);

        Toast.makeText(context, getString(StringIds.about_resettutorials_message), Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Writes empty strings to the home and work SSID keys through PreferenceUtils, then shows a
     * long confirmation toast.
     */
    final void resetWifi() {
        com.tallatix.preference.PreferenceUtils.setString(context,
                "pref_reminder_location_home_ssid", "");
        com.tallatix.preference.PreferenceUtils.setString(context,
                "pref_reminder_location_work_ssid", "");
        Toast.makeText(context, getString(StringIds.about_resetwifi_message), Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Attach an OnPreferenceClick Listener to a Preference
     *
     * @param key      Preference key
     * @param listener OnPreferenceClickListener
     */
    private void bindClickListener(String key, Preference.OnPreferenceClickListener listener) {
        Preference pref = findPreference(key);
        // A key absent from the loaded XML gives null and is skipped without error, so an item can
        // be removed from the XML without changing onCreate.
        if (pref != null) {
            pref.setOnPreferenceClickListener(listener);
        }
    }

    /**
     * Only request code 989 is handled: the +1 preference's button is reinitialized with the Play
     * Store URL built from the app_package string, passing the same code 989 again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 989) {
            ((PlusOnePreference) findPreference("about_plusone")).getPlusOneButton().initialize(
                    IntentHelper.getPlayStoreUrl(context,
                            context.getString(StringIds.app_package)), 989);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The button is looked up in the view the base class returns, so that layout must contain
        // button_floating_action; it is hidden on this screen.
        FloatingActionButton fab = (FloatingActionButton) v.findViewById(ViewIds.button_floating_action);
        fab.setVisibility(View.GONE);

        // Declares that this fragment contributes to the options menu, so the host calls its menu
        // callbacks.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Runs the action for the common-issues entry at index which: 0 starts ImmersiveActivity with
     * dismiss set true, 1 opens the system set-new-password screen and shows a toast, 2 opens
     * notification settings through IntentHelper and shows a toast. Any other index does nothing.
     */
    static void runLockscreenFix(Context context, int which) {
        if (which == 0) {
            // Run lockscreen fix
            Intent lockscreenfixIntent = new Intent(context, ImmersiveActivity.class);
            lockscreenfixIntent.putExtra("dismiss", true);
            context.startActivity(lockscreenfixIntent);
        } else if (which == 1) {
            // Disable System Lock
            Intent systemLockscreenintent = new Intent(
                    "android.app.action.SET_NEW_PASSWORD");
            // The given Context may not be an Activity, and starting an activity from a
            // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            systemLockscreenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(systemLockscreenintent);
            // Show toast message
            Toast.makeText(context, context.getString(StringIds.toast_system_lockscreen_disable),
                    Toast.LENGTH_LONG).show();
        } else if (which == 2) {
            com.tallatix.preference.IntentHelper.openNotificationSettings(context);
            Toast.makeText(context, context.getString(StringIds.toast_service_switch_off_and_on),
                    Toast.LENGTH_LONG).show();
        }
    }
}
