/*
 * Shows the PIN setup screen by setting the title and placing a new PinSetFragment in the fragment
 * container. Because replace drops any fragment already there, including one restored after
 * recreation, only the new fragment is shown.
 */
package com.tallatix.lockscreen;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.tallatix.BaseToolbarActivity;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;

public class PINSetActivity extends BaseToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringIds.lockscreen_security_pin_set));

    	PinSetFragment pinSetFragment = new PinSetFragment();
    	
        // Add the fragment to the 'fragment_container' view
    	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    	transaction.replace(ViewIds.fragment_container, pinSetFragment);
        transaction.commit();
    }
}
