/*
 * A screen that places a new ReminderFragment into the fragment container of its toolbar base
 * activity as soon as it is created.
 */
package com.tallatix.reminder;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.tallatix.BaseToolbarActivity;
import com.tallatix.ViewIds;

/**
 * Hosts the {@link ReminderFragment} fragment
 *
 */
public class ReminderActivity extends BaseToolbarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ReminderFragment fragment = new ReminderFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace removes any fragment already in the container, so only this one is shown.
		transaction.replace(ViewIds.fragment_container, fragment);
		transaction.commit();
	}
}
