/*
 * Shows the pattern setup screen by setting the title and placing a new PatternSetFragment in the
 * fragment container. Because replace removes any fragment already in that container, a fragment
 * restored during recreation is swapped for a fresh one.
 */
package com.tallatix.lockscreen;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.tallatix.BaseToolbarActivity;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;

public class PatternSetActivity extends BaseToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringIds.lockscreen_security_pattern_set));

        PatternSetFragment patternSetFragment = new PatternSetFragment();

        // Add the fragment to the 'fragment_container' view
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.fragment_container, patternSetFragment);
        transaction.commit();
    }
}
