/*
 * Hosts the main settings screen: a toolbar, a navigation drawer and one fragment container whose
 * content showPage swaps by page name. onCreate starts BackgroundService, shows first-run prompts,
 * starts a licence or in-app billing check, then opens either the history page or the apps page.
 * onStart marks the activity as having run and builds the drawer through DrawerSetupTask.
 * highlightItem and updateProfile later adjust the drawer's selection and its service-status
 * profile. The live activity is exposed through a static field that onCreate sets and onDestroy
 * clears.
 */
package com.tallatix;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Toast;

import com.billing.service.aidl.BillingServiceStub;
import com.heinrichreimersoftware.material_drawer.DrawerView;
import com.heinrichreimersoftware.material_drawer.structure.DrawerItem;
import com.heinrichreimersoftware.material_drawer.structure.DrawerProfile;
import com.tallatix.about.AboutActivity;
import com.tallatix.applist.AppsFragment;
import com.tallatix.billing.InAppBilling;
import com.tallatix.billing.LicenseChecker;
import com.tallatix.downtime.DowntimeSettingsFragment;
import com.tallatix.history.AppListFragment;
import com.tallatix.lockscreen.LockscreenPreferenceFragment;
import com.tallatix.model.NotificationSettingsFragment;
import com.tallatix.preference.IntentHelper;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.service.ServiceStatus;
import com.tallatix.sound.SoundPreferenceFragment;
import com.tallatix.system.DeviceUtils;
import com.tallatix.system.KeyguardHelper;
import com.tallatix.ticker.TickerPreferenceFragment;
import com.tallatix.tutorial.WelcomeActivity;
import com.tallatix.util.DialogHelper;
import com.tallatix.util.Logger;
import com.tallatix.view.ActivityDecorator;
import com.tallatix.view.BetaIndicator;
import com.tallatix.view.UpgradeDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity {
	
	/**
	 * Valid only between onCreate and onDestroy, so callers of getInstance must expect null when
	 * no activity is alive.
	 */
	protected static MainActivity instance = null;
	
	public static MainActivity getInstance() {
		return instance;
	}
	
	ServiceConnection mConnection = new MainServiceConnection(this);
	
	Context context;
	
	DrawerLayout drawerLayout;
	
	DrawerView drawerView;
	
	ActionBarDrawerToggle drawerToggle;
	
	boolean loaded;
	
	/** Current mode (history, apps settings or pro options) */
	String currentPage = "apps";

    /**
     * Must be filled before highlightItem is called with a page that isValidPage accepts, or that
     * loop throws.
     */
    List<DrawerItem> drawerItems;

	/** True when onCreate restored a saved state; DrawerSyncRunnable opens the drawer only on a fresh start. */
	boolean fromSavedInstanceState;

	/** The billing service while MainServiceConnection is connected, otherwise null. */
	BillingServiceStub billingService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;
		context = this;
		fromSavedInstanceState = savedInstanceState != null;
		setContentView(LayoutIds.activity_main);

		// Start background service
		Intent intent = new Intent(getApplicationContext(), BackgroundService.class);
		// Runs on every creation; if the service is already running, this delivers another start
		// command instead of creating a second instance.
		getApplicationContext().startService(intent);

		// Show welcome screen
		SharedPreferences preferences = AppUtils.getPreferences(context);
		// The welcome flag is stored under WelcomeActivity's class name. While it is false,
		// WelcomeActivity is launched with request code 1, and its result returns through
		// onActivityResult.
		if (!preferences.getBoolean(WelcomeActivity.class.getName(), false)) {
			Intent welcomeIntent = new Intent(context, WelcomeActivity.class);
			startActivityForResult(welcomeIntent, 1);
        }
        
        // Show dialog to uninstall the lite/paid version
        if (!AppUtils.isBeta(context) && !AppUtils.isFreeVersion(context)
        		&& AppUtils.hasLiteInstalled(context)) {
        	// Shown for a bought, non-beta install whenever the lite package is also present, so
        	// it reappears on each creation until that package is removed.
        	DialogHelper.showUninstallDialog(this);
        }

        // Show the screen lock dialog only once
        if (KeyguardHelper.isKeyguardSecure(context)
                && !PreferenceUtils.getBooleanOrDefault(context, "flag_screen_lock_dialog", false)) {
            DialogHelper.showSetPasswordDialog(this);
            // The flag is written straight after the dialog is shown, so the dialog is offered
            // once whatever the user chooses.
            PreferenceUtils.setBoolean(context, "flag_screen_lock_dialog", true);
        }

        // Show accessibilty dialog if app was started for the first time
        if (AppUtils.getPreferences(context).getBoolean(WelcomeActivity.class.getName(), false) && !ServiceStatus.isServiceEnabled(context)) {
        	// Reads the same welcome flag as above, so this dialog is skipped while the welcome
        	// screen is still pending.
        	DialogHelper.showAccessibilityDialog(this);
        }
        
        // Check for Pro
        ActivityDecorator.decorate(this);
        // getBillingMode yields 1 when the app_billing string is "true" and 2 otherwise. Mode 1
        // sets up in-app billing with a ProStatusListener, and mode 2 runs the licence checker;
        // each runs only when its own licence test fails.
        if (AppUtils.getBillingMode(context) == 1 && !AppUtils.isLicensed(context)) {
    		InAppBilling.setup(context, new ProStatusListener(this));
        } else if(AppUtils.getBillingMode(context) == 2 && !LicenseChecker.isLicensed(context)) {
        	LicenseChecker.checkLicense(this);
        }
        
        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        
        // Sets the recents-screen label, icon and colour on Lollipop and later; older releases
        // skip it.
        AppUtils.applyTaskDescription(this);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar_actionbar);
        setSupportActionBar(toolbar);
        
        BetaIndicator.showBetaIndicator(this);
        
        // Set the first activity to be shown. If the app has run succesfully before, go to history.
        if (PreferenceUtils.getBooleanPref(context, MainActivity.class.getName())
        		&& !PreferenceUtils.getBooleanPref(context, "pref_history_disable")
        		&& !AppUtils.isTicklr(context)) {
            // MainActivity's flag is written only in onStart, so the first onCreate opens apps.
            // Later launches open history unless history is disabled or the app is Ticklr.
            // addToStack is false, so the initial page is not put on the back stack.
            showPage("history", false);
        } else {
        	showPage("apps", false);
        }
	}
	
	/**
	 * Each fragment page replaces the container and records currentPage. "debug", "about" and
	 * "buy" open something else and leave currentPage unchanged. An unknown page does nothing.
	 * commitAllowingStateLoss avoids an exception when this runs after state has been saved, at
	 * the cost of the change possibly being lost on restore.
	 */
	public void showPage(final String page, boolean addToStack) {
		// Each branch builds a new fragment instead of reusing the one already shown.
		if(page.equals("history")) {
			AppListFragment historyFragment = new AppListFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(ViewIds.fragment_container, historyFragment);
			if(addToStack) {
				// Only when addToStack is true can back return to the previous page. currentPage
				// changes here and in setCurrentPage, not on a back press.
				ft.addToBackStack("history");
			}
			ft.commitAllowingStateLoss();
		    currentPage = "history";
		} else if(page.equals("lockscreen")) {
			LockscreenPreferenceFragment lockscreenFragment = new LockscreenPreferenceFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(ViewIds.fragment_container, lockscreenFragment);
			if(addToStack) {
				ft.addToBackStack("lockscreen");
			}
			ft.commitAllowingStateLoss();
			currentPage = "lockscreen";
		} else if(page.equals("notifications")) {
			NotificationSettingsFragment notificationsFragment = new NotificationSettingsFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(ViewIds.fragment_container, notificationsFragment);
			if(addToStack) {
				ft.addToBackStack("notifications");
			}
			ft.commitAllowingStateLoss();
			currentPage = "notifications";
		} else if(page.equals("ticker")) {
			TickerPreferenceFragment tickerFragment = new TickerPreferenceFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(ViewIds.fragment_container, tickerFragment);
			if(addToStack) {
				ft.addToBackStack("ticker");
			}
			ft.commitAllowingStateLoss();
			currentPage = "ticker";
		} else if(page.equals("sound")) {
			SoundPreferenceFragment soundFragment = new SoundPreferenceFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(ViewIds.fragment_container, soundFragment);
			if(addToStack) {
				ft.addToBackStack("sound");
			}
			ft.commitAllowingStateLoss();
			currentPage = "sound";
		} else if(page.equals("advanced")) {
			DowntimeSettingsFragment advancedFragment = new DowntimeSettingsFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(ViewIds.fragment_container, advancedFragment);
			if(addToStack) {
				ft.addToBackStack("advanced");
			}
			ft.commitAllowingStateLoss();
			currentPage = "advanced";
		} else if(page.equals("apps")) {
			AppsFragment appsFragment = new AppsFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(ViewIds.fragment_container, appsFragment);
			if(addToStack) {
				ft.addToBackStack("apps");
			}
			ft.commitAllowingStateLoss();
			currentPage = "apps";
		} else if(page.equals("debug")) {
			// Pages without a fragment: debug and about open other screens, and buy goes through
			// the ownership check in showBuyDialog.
			IntentHelper.openDebugActivity(context);
		} else if(page.equals("about")) {
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		} else if(page.equals("buy")){
			showBuyDialog();
		}
	}

    public void highlightItem(String page) {
        // Clears every item, then selects the one whose tag equals page. With duplicate tags the
        // last match wins, because the loop never stops early. Pages that isValidPage rejects,
        // such as "about" or "buy", leave the selection untouched.
        if (isValidPage(page)) {
            DrawerItem selectedItem = null;
            for (DrawerItem item : drawerItems) {
                item.setSelected(false);

                if (item.getTag() != null && item.getTag().equals(page)) {
                    selectedItem = item;
                }
            }
            if (selectedItem != null) {
                selectedItem.setSelected(true);
            }
            // Items are changed in place, so the adapter must be told to redraw them.
            drawerView.getAdapter().notifyDataSetChanged();
        }
    }

	/** True if the navigation drawer is open **/
	public boolean isDrawerOpen() {
		// Returns false before onCreate has looked up the layout.
		return drawerLayout != null 
				&& drawerLayout.isDrawerOpen(findViewById(ViewIds.drawer));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// With the drawer open, the default menu is built. Otherwise the menu is emptied and true
		// is still returned, so the toolbar shows no action items.
		boolean ret = false;
		if (isDrawerOpen()) {
			ret = super.onCreateOptionsMenu(menu);
		} else {
			menu.clear();
			ret = true;
		}
		
		return ret;
	}
	
	@SuppressLint("NewApi") 
	final DrawerItem createDrawerItem(String title, int resId, String text) {
		// A resId of 0 means no icon. setTint exists only from Lollipop, so older releases keep
		// the drawable's own colours.
		DrawerItem item = new DrawerItem(title);
		
		if (resId != 0) {
			Drawable d = getResources().getDrawable(resId);
			if (DeviceUtils.isLollipopOrLater())
				d.setTint(Color.parseColor("#606060"));
			item.setImage(d);
		}
		
		item.setTextPrimary(text);
		item.setOnItemClickListener(new DrawerItemClickListener(this, title));
		return item;
	}
	
	DrawerItem createDrawerItem(String title, String text) {
		return createDrawerItem(title, 0, text);
	}
	
	final boolean isValidPage(String page) {
		// Accepts eight page names, rebuilding the list on every call. Matching is exact and
		// case-sensitive, so "History" and a null page both return false.
		List<String> list = new ArrayList<>();
		
		list.add("history");
		list.add("reminders");
		list.add("apps");
		list.add("lockscreen");
		list.add("notifications");
		list.add("ticker");
		list.add("sound");
		list.add("advanced");
		
		return list.contains(page);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Show release notes on update
		if(!AppUtils.getPreferences(context).getString("changelog", "").equals(AppUtils.getVersionName(context))) {
			// The stored version name is replaced right after the dialog, so it appears once for
			// each change of the version name.
			IntentHelper.showRateDialog(this);
			PreferenceUtils.setString(context, "changelog", AppUtils.getVersionName(context));
		}

        // Mark Main Activity as ran once
        PreferenceUtils.setBoolean(context, MainActivity.class.getName(), true);

        // Setup the drawer items
        new DrawerSetupTask(this).execute();
	}

    /**
	 * Method that gets called after including a service result. Used by inAppBillingUtil after a
	 * purchase.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Pass on the activity result to the helper for handling
	    if (!InAppBilling.handleActivityResult(requestCode, resultCode, data)) {
	        // not handled, so handle it ourselves (here's where you'd perform any handling of
	        // activity results not related to in-app billing...
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else {
	        Logger.logDebug(MainActivity.class.getName(), "onActivityResult handled by IABUtil.");
	    }
		
	    Fragment f = getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
	    // Forwards every result, handled or not, to whichever fragment fills the container.
	    // findFragmentById returns null for an empty container, so a page must already be shown.
	    f.onActivityResult(requestCode, resultCode, data);
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cleared after super.onDestroy, so getInstance stops returning a finishing activity.
		instance = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Update profile info in case of accessibility settings being changed
		updateProfile(false);
	}
	
	/** Updates the profile in the drawer to reflect the service status **/
	void updateProfile(boolean animate) {
		// Does nothing until drawerView is set. pref_service_enabled, read with a default of true,
		// drives the name, description, avatar and switch together, so a missing preference shows
		// the enabled state.
		if (drawerView != null) {
			DrawerProfile profile = drawerView.getProfile();

			if(PreferenceUtils.getBooleanOrDefault(context, "pref_service_enabled", true)) {
				profile.setName(getString(StringIds.drawer_service_enabled));
				profile.setDescription(getString(StringIds.drawer_service_enabled_summary));
			} else {
				profile.setName(getString(StringIds.drawer_service_disabled));
				profile.setDescription(getString(StringIds.drawer_service_disabled_summary));
			}
			
			if(PreferenceUtils.getBooleanOrDefault(context, "pref_service_enabled", true)) {
				profile.setAvatar(getResources().getDrawable(DrawableIds.ic_avatar));
			} else {
				profile.setAvatar(getResources().getDrawable(DrawableIds.ic_avatar_off));
			}
			
			drawerView.setProfile(profile);
			drawerView.getSwitchView().setChecked(PreferenceUtils.getBooleanOrDefault(context, "pref_service_enabled", true));
		}
	}
	
	final void showBuyDialog() {
		// Mode 1 offers the upgrade when InAppBilling does not report pro, and mode 2 offers it
		// when isFreeVersion is true. For example, a non-beta mode 2 build with app_paid set to
		// "false" shows the dialog, while a mode 1 pro user gets the toast.
		if ((AppUtils.getBillingMode(context) == 1 && !InAppBilling.isPro(context))
				|| (AppUtils.getBillingMode(context) == 2 && AppUtils.isFreeVersion(context))) {
			new UpgradeDialog(this, 0, new BuyClickListener(this)).show();
		} else {
			Toast.makeText(context, "Already bought", Toast.LENGTH_LONG).show();
		}
	}
	
	public void showProDialog() {
		// The neutral button, labelled with message_pro_purchase, goes to RetryClickListener; the
		// positive OK button is handed the dialog so it can dismiss it.
		AlertDialog d = new AlertDialog.Builder(this).create();
		d.setTitle(StringIds.message_pro_title);	
		d.setMessage(getString(StringIds.message_pro_feature));
		d.setButton(AlertDialog.BUTTON_NEUTRAL, 
				getString(StringIds.message_pro_purchase), 
				new RetryClickListener(this));
		d.setButton(AlertDialog.BUTTON_POSITIVE, 
				getString(android.R.string.ok), 
				new DismissDialogListener(this, d));
		
		d.show();
	}

    public void setCurrentPage(String currentPage) {
        // Updates only the recorded page; no fragment is replaced.
        this.currentPage = currentPage;
    }

    public void refreshHistory() {
        // Reruns the same drawer setup task that onStart starts.
        new DrawerSetupTask(this).execute();
    }
}
