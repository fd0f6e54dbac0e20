/*
 * Builds the debug menu from the pref_debug preference XML and binds sixteen entries, each found
 * by key, to a click listener that receives this fragment. Listeners such as the banner recycler,
 * music control and upgrade ones use that fragment to reach its activity or context when clicked.
 * findPreference returns null for a key not in the XML, and every result is used directly, so each
 * listed key must be present. onCreateView hides the floating action button that comes with the
 * inherited settings layout.
 */
package com.tallatix.debug;

import android.os.Bundle;
import android.preference.Preference;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.PreferenceXml;
import com.tallatix.ViewIds;
import com.tallatix.preference.SettingsFragment;

public class DebugMenuFragment extends SettingsFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be an ActionBarActivity. DebugActivity sets the support
		// action bar before committing this fragment; a fragment the system restores runs this
		// before that, with no bar yet, and the fragment DebugActivity commits then sets the title.
		ActionBarActivity wrapped = (ActionBarActivity) getActivity();
		if (wrapped.getSupportActionBar() != null)
			wrapped.getSupportActionBar().setTitle("Debug menu");
		// The preferences are inflated here, before the findPreference calls below, because those
		// calls search only what has already been added.
		addPreferencesFromResource(PreferenceXml.pref_debug);

        final Preference bannerRecyclerView = findPreference("pref_debug_bannerrecyclerview");
        
        final Preference overlayBannerlist = findPreference("pref_debug_overlaybannerlist");
        
        final Preference swipeablebannerlist = findPreference("pref_debug_swipeablebannerlist");
        
        final Preference lockscreenView = findPreference("pref_debug_lockscreenview");
        
        final Preference overlayLockscreenView = findPreference("pref_debug_overlaylockscreenview");
        
        final Preference welcomePreference = findPreference("pref_debug_servicetutorial");
        
        final Preference bannerTutorialPreference = findPreference("pref_debug_bannertutorial");
        
        final Preference pinviewPreference = findPreference("pref_debug_pin");
        
        final Preference patternPreference = findPreference("pref_debug_pattern");
        
        final Preference musicControlPreference = findPreference("pref_debug_musiccontrol");
        
        final Preference upgradePreference = findPreference("pref_debug_upgrade");
        
        final Preference consumePurchasePreference = findPreference("pref_debug_consume");
        
        final Preference shortcutPanelPreference = findPreference("pref_debug_shortcutpanel");
        
        final Preference statusBarPreference = findPreference("pref_debug_statusbar");
        
        final Preference tickerPreference = findPreference("pref_debug_ticker");
        
        final Preference notificationPreference = findPreference("pref_debug_notifs");
        
        // Each listener gets this fragment rather than the activity, so it resolves the activity
        // or context at click time.
        bannerRecyclerView.setOnPreferenceClickListener(new BannerRecyclerPreferenceClickListener(this));
        
        overlayBannerlist.setOnPreferenceClickListener(new OverlayBannerClickListener(this));
        
        swipeablebannerlist.setOnPreferenceClickListener(new SwipeBannerClickListener(this));
        
        lockscreenView.setOnPreferenceClickListener(new LockscreenClickListener(this));
        
        overlayLockscreenView.setOnPreferenceClickListener(new LockscreenActionClickListener(this));
        
        welcomePreference.setOnPreferenceClickListener(new WelcomeClickListener(this));
        
        bannerTutorialPreference.setOnPreferenceClickListener(new TutorialClickListener(this));
        
        pinviewPreference.setOnPreferenceClickListener(new PinViewClickListener(this));
        
        patternPreference.setOnPreferenceClickListener(new LockPatternClickListener(this));
        
        musicControlPreference.setOnPreferenceClickListener(new MusicControlPreferenceClickListener(this));
        
        upgradePreference .setOnPreferenceClickListener(new UpgradePreferenceClickListener(this));
        
        consumePurchasePreference.setOnPreferenceClickListener(new ConsumePurchaseClickListener(this));
        
        shortcutPanelPreference.setOnPreferenceClickListener(new ShortcutPanelClickListener(this));
        
        statusBarPreference.setOnPreferenceClickListener(new StatusBarClickListener(this));
        
        tickerPreference.setOnPreferenceClickListener(new TickerClickListener(this));
        
        notificationPreference.setOnPreferenceClickListener(new NotificationClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		FloatingActionButton fab = (FloatingActionButton) view.findViewById(ViewIds.button_floating_action);
		// GONE removes the button from the layout as well as hiding it.
		fab.setVisibility(View.GONE);
		return view;
	}
}
