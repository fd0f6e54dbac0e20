/*
 * Shows reminder choices for a notification passed in the intent and stores the chosen reminder.
 * onCreate deserializes the "notification" extra, then either opens the date picker directly
 * (custom_date) or shows a dialog listing seven options. ActivityItemClickListener routes list
 * taps to handleOption for time options or to handleLocationOption for place options. Both end in
 * saveReminder, which writes to ReminderDatabase and shows a toast, followed by closeActivity.
 * Place options with no saved SSID detour through showWifiChoices, and the custom date path
 * continues in DatePickedListener.
 */
package com.tallatix.reminder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.util.TimeFormatter;
import com.tallatix.network.WifiUtils;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Base activity for reminder dialog activities.
 */
@SuppressLint("NewApi")
public abstract class BaseReminderDialogActivity extends FragmentActivity {
    /**
     * Set from the "edit" extra; it only changes the dialog title.
     */
    private boolean editMode = false;
	/**
	 * Set from the "custom_date" extra. When true, the option list is skipped and the date picker
	 * opens at once.
	 */
	private boolean customDateMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fades in on entry; closeActivity applies the matching fade out on exit.
		overridePendingTransition(android.R.anim.fade_in, 0);

		if (DeviceUtils.isLollipopOrLater()) {
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		
		NotificationInfo notification = NotificationInfo.deserialize(getIntent().getStringExtra("notification"));

		// A missing or unparseable extra leaves nothing to attach a reminder to, so the activity
		// ends before building any UI.
		if (notification == null)  {
			finish();
			return;
		}

		editMode = getIntent().getBooleanExtra("edit", false);
		customDateMode = getIntent().getBooleanExtra("custom_date", false);
		// Set before either path branches, so the notification saved from this activity carries
		// the reminder flag.
		notification.reminder = true;

		if (customDateMode) {
			
			showDatePicker(notification);
			
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			if (editMode) {
				builder.setTitle(getString(StringIds.reminder_edit));
			} else {
				builder.setTitle(getString(StringIds.reminder_add));
			}

			ListView listView = new ListView(this);
			listView.setDividerHeight(0);

			// List position doubles as the option number, so the order built by populateOptions
			// must match the switches in handleOption, handleLocationOption and describeOption.
			ArrayList<OptionItem> options = new ArrayList<OptionItem>();
			populateOptions(options);
			OptionsAdapter adapter = new OptionsAdapter(this, this, 0, options);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ActivityItemClickListener(this,
					adapter, notification));

			builder.setView(listView);
			builder.setOnCancelListener(new DialogCancelListener(this));
			builder.create().show();
		}
	}
	
	/**
	 * options is the list position, 3 to 6 for time items. Position 6 asks for a custom date.
	 * Positions 3, 4 and 5 add 30 minutes, one hour or one day to now, so a tap at 14:10 on
	 * position 3 saves 14:40. Any other value saves the current time.
	 */
	final void handleOption(int options, NotificationInfo notification) {
		if (options == 6) {
			showDatePicker(notification);
		} else {
			Calendar cal = Calendar.getInstance();

			switch (options) {
			case 3:
				cal.add(Calendar.MINUTE, 30);
				break;
			case 4:
				cal.add(Calendar.HOUR, 1);
				break;
			case 5:
				cal.add(Calendar.DAY_OF_YEAR, 1);
				break;
			}
			// Item type 1 (time) maps to saveReminder type 0 (date). The -1 location type is not
			// read for date reminders.
			saveReminder(0, notification, cal.getTime(), -1);
			closeActivity();
		}
	}

	private void showDatePicker(final NotificationInfo notification) {
		final DateHolder dateHolder = new DateHolder(this);
		DateTime now = DateTime.now();

		// Joda months run 1 to 12 while the picker takes zero-based months, hence the minus one.
		// The day plus one preselects the day after today. The new DateHolder collects the picked
		// date for the later time step.
		new com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment().setOnDateSetListener(
				new DatePickedListener(this, dateHolder, notification)).setPreselectedDate(
				now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth() + 1)
				.show(getSupportFragmentManager(), "date_picker");
	}

	final void handleLocationOption(int options, NotificationInfo notification) {

		// Home and work save at once only when an SSID is already stored for them; otherwise the
		// user picks a network first. Anywhere needs no network and saves with location type 2.
		switch (options) {
		case 0: // home
			if (!TextUtils.isEmpty(PreferenceUtils.getStringPref(this,
					"pref_reminder_location_home_ssid"))) {
				saveReminder(1, notification, null, 0);
				closeActivity();
			} else {
				showWifiChoices(options, notification);
			}
			break;
		case 1: // work
			if (!TextUtils.isEmpty(PreferenceUtils.getStringPref(this,
					"pref_reminder_location_work_ssid"))) {
				saveReminder(1, notification, null, 1);
				closeActivity();
			} else {
				showWifiChoices(options, notification);
			}
			break;
		case 2: // anywhere
			saveReminder(1, notification, null, 2);
			closeActivity();
			break;
		}
	}

	// Item type 0 is a location option, 1 is a date option
	private void populateOptions(List<OptionItem> options) {
		options.add(new OptionItem(this, 0,
				getString(StringIds.reminder_location_home), describeOption(0)));
		options.add(new OptionItem(this, 0,
				getString(StringIds.reminder_location_work), describeOption(1)));
		options.add(new OptionItem(this, 0,
				getString(StringIds.reminder_location_out), describeOption(2)));

		options.add(new OptionItem(this, 1,
				getString(StringIds.reminder_date_30min), describeOption(3)));
		options.add(new OptionItem(this, 1,
				getString(StringIds.reminder_date_1hour), describeOption(4)));
		options.add(new OptionItem(this, 1,
				getString(StringIds.reminder_date_tomorrow), describeOption(5)));
		options.add(new OptionItem(this, 1,
				getString(StringIds.reminder_date_custom), describeOption(6)));
	}

	// Type 0 is a date reminder, 1 a location reminder
	final void saveReminder(int type, NotificationInfo notification, Date date,
			int locationType) {
		// The store is opened for this one write and closed at the end. For type 0 the date is
		// formatted for the toast, so it must be non-null.
		ReminderDatabase store = ReminderDatabase.getInstance(this);
		store.open();
		if (type == 0) {
			store.addTimedReminder(this, notification, date);
			Toast.makeText(
					this,
					getString(StringIds.reminder_toast_date,
							DateFormat.getDateFormat(this).format(date),
							DateFormat.getTimeFormat(this).format(date)),
					Toast.LENGTH_LONG).show();
		} else if (type == 1) {
			store.addLocationReminder(this, notification, locationType);
			Toast.makeText(
					this,
					getString(StringIds.reminder_toast_location,
							ReminderLabels.getLocationLabel(this, locationType)),
					Toast.LENGTH_LONG).show();
		}

		store.close();
	}

	private void showWifiChoices(final int location, NotificationInfo notification) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Stays empty for any location other than 0 or 1.
		String locationName = "";

		switch (location) {
		case 0:
			locationName = getString(StringIds.reminder_location_home);
			break;
		case 1:
			locationName = getString(StringIds.reminder_location_work);
			break;
		}
		builder.setTitle(getString(StringIds.reminder_dialog_ssid, locationName));

		List<String> ssids = WifiUtils.getConfiguredSsids(this);
		// A null list is treated as Wi-Fi being off and gets a separate dialog, whose buttons have
		// their own listeners.
		if (ssids != null) {

			String[] ssidArray = (String[]) ssids.toArray(new String[ssids
					.size()]);
			// Preselects the first SSID. The OK button hands off to WifiChoiceOkListener with the
			// location and the notification.
			builder.setSingleChoiceItems(ssidArray, 0, null);
			builder.setPositiveButton(getString(android.R.string.ok),
					new WifiChoiceOkListener(this, location, notification));
			builder.setNegativeButton(getString(android.R.string.cancel), null);
			builder.setOnCancelListener(new WifiChoiceCancelListener(this));
			AlertDialog dialog = builder.create();
			dialog.setOnDismissListener(new WifiChoiceDismissListener(this));
			dialog.show();
		} else {

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle(getString(StringIds.reminder_dialog_wifi_disabled_title));
			builder2.setMessage(getString(StringIds.reminder_dialog_wifi_disabled_message));
			builder2.setPositiveButton(android.R.string.ok,
					new WifiDisabledOkListener(this));
			builder2.setNegativeButton(android.R.string.cancel,
					new WifiDisabledCancelListener(this));
			builder2.show();
		}
	}

	final void closeActivity() {
		finish();
		// Called after finish so that the fade out applies to this activity's exit.
		overridePendingTransition(0, android.R.anim.fade_out);
	}

	@Override
	public void onAttachedToWindow() {
		// Keeps the screen on, shows over the lock screen and wakes the screen, so the dialog is
		// visible when the activity starts on a locked device.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		super.onAttachedToWindow();
	}
	
	/**
	 * Gives the subtitle for each option. Home and work show the stored SSID. Positions 3 to 5
	 * preview when the reminder would fire if chosen now, for example 14:10 plus 60 minutes gives
	 * 15:10. Positions 2 and 6, and unknown values, give an empty string.
	 */
	private String describeOption(int option) {
		Calendar cal = Calendar.getInstance();
		
		String description = "";
		
		switch(option) {
		case 0:
			description =  PreferenceUtils.getStringPref(this, "pref_reminder_location_home_ssid");
			break;
		case 1:
			description =  PreferenceUtils.getStringPref(this, "pref_reminder_location_work_ssid");
			break;
		case 2:
			description = "";
			break;
			
		case 3:
			cal.add(Calendar.MINUTE, 30);
			description = TimeFormatter.formatTime(this, cal.getTime().getTime());
			break;
		case 4:
			cal.add(Calendar.MINUTE, 60);
			description = TimeFormatter.formatTime(this, cal.getTime().getTime());
			break;
		case 5:
			cal.add(Calendar.DATE, 1);
			description = TimeFormatter.formatTime(this, cal.getTime().getTime());
			break;
			
		case 6:
			description = "";
			break;
		}
		
		return description;
	}
}
