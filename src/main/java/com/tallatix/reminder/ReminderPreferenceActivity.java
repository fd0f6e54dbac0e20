/*
 * A screen that shows the reminder preferences by placing a new ReminderPreferenceFragment into
 * the fragment container of its toolbar base activity when it is created.
 */
package com.tallatix.reminder;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.tallatix.BaseToolbarActivity;
import com.tallatix.ViewIds;

/**
 * Hosts the {@link ReminderPreferenceFragment} fragment
 *
 */
public class ReminderPreferenceActivity extends BaseToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ReminderPreferenceFragment fragment = new ReminderPreferenceFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, rather than add, leaves only this fragment in the container.
        transaction.replace(ViewIds.fragment_container,fragment);
        transaction.commit();
    }
}
